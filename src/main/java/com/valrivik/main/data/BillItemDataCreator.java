/*
 * Lets Android rebuild BillItemData by handing the Parcel to the BillItemData constructor, and it
 * builds typed arrays for it.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class BillItemDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BillItemData readFromParcel(Parcel parcel) {
        return new BillItemData(parcel);
    }

    public BillItemData[] createArray(int size) {
        return new BillItemData[size];
    }
}
