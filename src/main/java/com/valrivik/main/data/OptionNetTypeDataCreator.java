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
     * Reads typeId, then typeName. Both are strings, so if the writer swaps the order, id and name
     * are exchanged without any error.
     */
    public OptionNetTypeData fromParcel(Parcel in) {
        OptionNetTypeData data = new OptionNetTypeData();
        data.typeId = in.readString();
        data.typeName = in.readString();
        return data;
    }

    public OptionNetTypeData[] newTypedArray(int size) {
        return new OptionNetTypeData[size];
    }
}
