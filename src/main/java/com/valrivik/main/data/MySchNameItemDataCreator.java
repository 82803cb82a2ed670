package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class MySchNameItemDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * Reads five strings in the order collegeName, collegeCode, collegeUrl, updateUrl, versionName.
     * Reordering here without changing the writer swaps values between fields.
     */
    public MySchNameItemData fromParcel(Parcel in) {
        MySchNameItemData data = new MySchNameItemData();
        data.collegeName = in.readString();
        data.collegeCode = in.readString();
        data.collegeUrl = in.readString();
        data.updateUrl = in.readString();
        data.versionName = in.readString();
        return data;
    }

    public MySchNameItemData[] newTypedArray(int size) {
        return new MySchNameItemData[size];
    }
}
