/*
 * Rebuilds ExaminationListItemData from a Parcel for Android's Parcelable mechanism.
 * createFromParcel and newArray delegate to helpers typed to ExaminationListItemData.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

class ExaminationListItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    /**
     * Reads examId, name, type, url, status and needParam in the order ExaminationListItemData.writeToParcel
     * writes them; change both sides together.
     */
    public ExaminationListItemData readFromParcel(Parcel parcel) {
        ExaminationListItemData dest = new ExaminationListItemData();

        dest.examId = parcel.readInt();
        dest.name = parcel.readString();
        dest.type = parcel.readInt();
        dest.url = parcel.readString();
        dest.status = parcel.readInt();
        dest.needParam = parcel.readInt();
        return dest;

    }

    /**
     * Returns an array of the given size for Parcelable array handling; its elements start as
     * null.
     */
    public ExaminationListItemData[] newArrayOf(int size) {
        return new ExaminationListItemData[size];
    }

}
