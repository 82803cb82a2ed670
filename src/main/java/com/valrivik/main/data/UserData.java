/*
 * Carries the user name, school name and card number from an ApiResponse to other Android
 * components as a Parcelable. parse copies each field by key, and writeToParcel writes the fields
 * in a fixed order that the CREATOR must read back in the same order.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

public class UserData implements Parcelable {
    public String userName;
    public String schoolName;
    public String cardNo;

    /**
     * Each field is read by its own key through getString, so the JSON key names must match these
     * strings exactly.
     */
    public static UserData parse(ApiResponse res) {
        UserData data = new UserData();
        data.userName = res.getString("userName");
        data.schoolName = res.getString("schoolName");
        data.cardNo = res.getString("cardNo");
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order userName, schoolName, cardNo must match the read order in UserDataCreator, or
        // the fields come back swapped.
        parcel.writeString(userName);
        parcel.writeString(schoolName);
        parcel.writeString(cardNo);
    }

    public static final Creator<UserData> CREATOR = new UserDataCreator();
}
