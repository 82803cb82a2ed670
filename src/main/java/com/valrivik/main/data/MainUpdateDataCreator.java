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
     * Reads status as a long, then functionCode and functionName as ints, the order
     * MainUpdateData.writeToParcel writes them.
     */
    public MainUpdateData fromParcel(Parcel in) {
        MainUpdateData data = new MainUpdateData();
        data.status = (int) in.readLong();
        data.functionCode = in.readInt();
        data.functionName = in.readInt();
        return data;
    }
}
