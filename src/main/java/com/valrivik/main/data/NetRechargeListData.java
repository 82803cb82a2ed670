/*
 * Keeps the "s" string of a recharge record response and parcels it as a single string.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

/**
 * 充值记录
 */
public class NetRechargeListData implements Parcelable {
    public String value; // s

    public static NetRechargeListData parse(ApiResponse res) {

        // Returns null when "s" is missing, so callers must check. The value is taken with
        // getString rather than converted with String.valueOf.
        if(res.has("s")) {

            NetRechargeListData data = new NetRechargeListData();
            data.value = res.getString("s");

            return data;
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }

    public static final Creator<NetRechargeListData> CREATOR = new NetRechargeListDataCreator();
}
