/*
 * Rebuilds OptionNetTypeDataItem from a Parcel through typed helpers that the untyped
 * Parcelable.Creator methods delegate to.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class OptionNetTypeDataItemCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public OptionNetTypeDataItem fromParcel(Parcel in) {
        OptionNetTypeDataItem item = new OptionNetTypeDataItem();
        // itemId is read before itemName; both are strings, so the writer must use this same order
        // or the two values trade places.
        item.itemId = in.readString();
        item.itemName = in.readString();
        return item;
    }

    public OptionNetTypeDataItem[] newTypedArray(int size) {
        return new OptionNetTypeDataItem[size];
    }
}
