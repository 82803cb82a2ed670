/*
 * Rebuilds DormItemData from a Parcel by reading elecId and then elecName in the order
 * DormItemData.writeToParcel writes them, and generic Creator calls forward to typed helpers.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class DormItemDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public DormItemData readFromParcel(Parcel parcel) {
        DormItemData data = new DormItemData();
        data.elecId = parcel.readString();
        data.elecName = parcel.readString();

        return data;
    }

    public DormItemData[] createArray(int size) {
        return new DormItemData[size];
    }
}
