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
     * Reads five strings in the order studentId, studentName, schoolName, majorName, className.
     * Reordering here without changing the writer swaps values between fields.
     */
    public MySchNameItemData fromParcel(Parcel in) {
        MySchNameItemData data = new MySchNameItemData();
        data.studentId = in.readString();
        data.studentName = in.readString();
        data.schoolName = in.readString();
        data.majorName = in.readString();
        data.className = in.readString();
        return data;
    }

    public MySchNameItemData[] newTypedArray(int size) {
        return new MySchNameItemData[size];
    }
}
