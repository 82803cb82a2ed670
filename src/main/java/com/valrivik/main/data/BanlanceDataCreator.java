/*
 * Restores BanlanceData from a Parcel by reading accountName and then balance, matching the order
 * BanlanceData.writeToParcel used, and generic Creator calls forward to typed helpers.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class BanlanceDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Returns an array of the given length with every slot null, as newArray requires.
     */
    public BanlanceData[] createArray (int size) {
        return new BanlanceData[size];
    }

    public BanlanceData readFromParcel(Parcel parcel) {
        BanlanceData customerData = new BanlanceData();

        customerData.accountName = parcel.readString();
        customerData.balance = parcel.readString();

        return customerData;
    }
}
