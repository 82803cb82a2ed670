package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class UserDataCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public UserData[] createArray(int i) {
        return new UserData[i];
    }

    /**
     * Reads thirteen strings into fields b through n in this order. The writing side must write
     * the same thirteen strings in the same order, or every later field shifts.
     */
    public UserData readFromParcel(Parcel parcel) {
        UserData data = new UserData();
        data.b = parcel.readString();
        data.c = parcel.readString();
        data.d = parcel.readString();
        data.e = parcel.readString();
        data.f = parcel.readString();
        data.g = parcel.readString();
        data.h = parcel.readString();
        data.i = parcel.readString();
        data.j = parcel.readString();
        data.k = parcel.readString();
        data.l = parcel.readString();
        data.m = parcel.readString();
        data.n = parcel.readString();
        return data;
    }
}
