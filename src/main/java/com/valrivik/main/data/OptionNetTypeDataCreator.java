package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class OptionNetTypeDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * Reads key, then value. Both are strings, so if the writer swaps the order, key and value
     * are exchanged without any error.
     */
    public OptionNetTypeData fromParcel(Parcel in) {
        OptionNetTypeData data = new OptionNetTypeData();
        data.key = in.readString();
        data.value = in.readString();
        return data;
    }

    public OptionNetTypeData[] newTypedArray(int size) {
        return new OptionNetTypeData[size];
    }
}
