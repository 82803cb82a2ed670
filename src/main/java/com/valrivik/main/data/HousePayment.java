/*
 * Wraps the "b" value of a house payment response as text, parceled as one string that
 * HousePaymentCreator reads back.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

public class HousePayment implements Parcelable {
    public String value;

    public static HousePayment parse(ApiResponse res) {
        // Gives null when "b" is missing, and otherwise String.valueOf renders whatever type "b"
        // holds, so a boolean false becomes "false".
        if (res.has("b")) {
            HousePayment data = new HousePayment();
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

    public static final Creator<HousePayment> CREATOR = new HousePaymentCreator();
}
