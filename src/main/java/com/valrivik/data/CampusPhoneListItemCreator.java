/*
 * Rebuilds CampusPhoneListItemData from a Parcel for Android's Parcelable mechanism; both Creator
 * methods delegate to typed helpers.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

class CampusPhoneListItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newArrayOf(size);
    }

    /**
     * Reads name, number, title and typeId in the order writeToParcel writes them; a mismatch
     * shifts later values into the wrong fields.
     */
    public CampusPhoneListItemData readFromParcel(Parcel parcel) {
        CampusPhoneListItemData dest = new CampusPhoneListItemData();
        dest.name = parcel.readString();
        dest.number = parcel.readString();
        dest.title = parcel.readString();
        dest.typeId = parcel.readInt();
        return dest;
    }

    public CampusPhoneListItemData[] newArrayOf(int size) {
        return new CampusPhoneListItemData[size];
    }

}
