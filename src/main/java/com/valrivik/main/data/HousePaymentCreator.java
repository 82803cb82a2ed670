/*
 * Restores HousePayment from a Parcel by reading back its single value string, and the untyped
 * Creator methods forward to typed readFromParcel and createArray.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class HousePaymentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public HousePayment[] createArray(int size) {
        return new HousePayment[size];
    }

    public HousePayment readFromParcel(Parcel parcel) {
        HousePayment data = new HousePayment();
        data.value = parcel.readString();
        return data;
    }
}
