package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class MyCetNameItemDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * Reads seven strings in a fixed order, name before id and exam number. The writer must use
     * exactly this order, or values land in the wrong fields.
     */
    public MyCetNameItemData fromParcel(Parcel in) {
        MyCetNameItemData data = new MyCetNameItemData();
        data.examineeName = in.readString();
        data.idNumber = in.readString();
        data.examNumber = in.readString();
        data.schoolName = in.readString();
        data.examLevel = in.readString();
        data.examDate = in.readString();
        data.examRoom = in.readString();
        return data;
    }

    public MyCetNameItemData[] newTypedArray(int size) {
        return new MyCetNameItemData[size];
    }
}
