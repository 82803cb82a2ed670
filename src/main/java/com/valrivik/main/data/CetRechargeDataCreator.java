/*
 * Rebuilds CetRechargeData from a Parcel by reading back its single value string, and the untyped
 * Creator methods forward to typed readFromParcel and createArray.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class CetRechargeDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CetRechargeData[] createArray(int size) {
        return new CetRechargeData[size];
    }

    public CetRechargeData readFromParcel(Parcel parcel) {
        CetRechargeData data = new CetRechargeData();
        data.value = parcel.readString();
        return data;
    }
}
