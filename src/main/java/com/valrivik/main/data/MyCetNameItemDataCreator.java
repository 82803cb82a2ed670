/*
 * Parcelable creator that rebuilds MyCetNameItemData from a Parcel; the untyped interface methods
 * delegate to typed helpers, so callers of fromParcel and newTypedArray get concrete types without
 * casting.
 */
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
     * Reads five strings in the order MyCetNameItemData.writeToParcel writes them.
     */
    public MyCetNameItemData fromParcel(Parcel in) {
        MyCetNameItemData data = new MyCetNameItemData();
        data.paymentId = in.readString();
        data.title = in.readString();
        data.amount = in.readString();
        data.paidState = in.readString();
        data.paidDate = in.readString();
        return data;
    }

    /**
     * Every slot of the returned array starts null, and nothing here fills it.
     */
    public MyCetNameItemData[] newTypedArray(int size) {
        return new MyCetNameItemData[size];
    }
}
