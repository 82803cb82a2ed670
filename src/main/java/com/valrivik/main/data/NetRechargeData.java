/*
 * Network recharge result that holds the "b" value as text, parceled as one string that
 * NetRechargeDataCreator reads back.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

public class NetRechargeData implements Parcelable {
    public String value; // 请求结果

    public static NetRechargeData parse(ApiResponse res) {
        // Returns null if "b" is absent. String.valueOf turns non-string values into text, so a
        // boolean true becomes "true".
        if (res.has("b")) {
            NetRechargeData data = new NetRechargeData();
            data.value = String.valueOf(res.get("b"));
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

    public static final Creator<NetRechargeData> CREATOR = new NetRechargeDataCreator();
}
