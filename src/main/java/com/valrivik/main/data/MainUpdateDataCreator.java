package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class MainUpdateDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public MainUpdateData[] newTypedArray(int size) {
        return new MainUpdateData[size];
    }

    /**
     * Only status is restored, as a single long. Every other field of MainUpdateData keeps its
     * default after unparcelling.
     */
    public MainUpdateData fromParcel(Parcel in) {
        MainUpdateData data = new MainUpdateData();
        data.status = (int) in.readLong();
        return data;
    }
}
