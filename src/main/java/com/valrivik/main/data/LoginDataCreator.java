package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class LoginDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public LoginData[] newTypedArray(int size) {
        return new LoginData[size];
    }

    /**
     * Reads four strings and then systemNo as an int. A Parcel carries no field names, so this
     * order must match the writer's order exactly.
     */
    public LoginData fromParcel(Parcel in) {
        LoginData data = new LoginData();
        data.token = in.readString();
        data.campusCode = in.readString();
        data.collegeName = in.readString();
        data.stepNo = in.readString();
        data.systemNo = in.readInt();
        return data;
    }
}
