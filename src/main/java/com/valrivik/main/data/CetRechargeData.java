/*
 * Wraps the "b" value of a recharge response as text and parcels it as one string, which
 * CetRechargeDataCreator reads back.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

public class CetRechargeData implements Parcelable {
    public String value;

    public static CetRechargeData parse(ApiResponse res) {
        // Returns null when "b" is absent, so callers must check. String.valueOf turns a
        // non-string value into text, so a boolean true becomes "true".
        if (res.has("b")) {
            CetRechargeData data = new CetRechargeData();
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

    public static final Creator<CetRechargeData> CREATOR = new CetRechargeDataCreator();
}
