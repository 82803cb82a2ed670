/*
 * Login result parsed from a response. stepNo and systemNo are read every time, while token,
 * campus code and college name are filled only when a "token" key is present. All five fields are
 * parceled in a fixed order, with systemNo last as an int.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.network.json.ApiResponse;

public class LoginData implements Parcelable {
    public String token;

    public String campusCode; // 学校代码
    public String collegeName;  // 学校名称

    public int systemNo;
    public String stepNo;

    public static LoginData parse(ApiResponse res) {
        LoginData info = new LoginData();

        info.stepNo = res.getString("stepNo");
        // The cast narrows the long to int, so a value beyond int range wraps.
        info.systemNo = (int)res.getLong("systemNo");

        if (res.has("token")) {
            info.token = res.getString("token");
            info.campusCode = res.getString("campusCode");
            info.collegeName = res.getString("collagename");
        }

        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(token);
        parcel.writeString(campusCode);
        parcel.writeString(collegeName);
        parcel.writeString(stepNo);
        parcel.writeInt(systemNo);
    }

    public static final Creator<LoginData> CREATOR = new LoginDataCreator();
}
