/*
 * Rebuilds BankBalanceData from a Parcel by reading back the one double that
 * BankBalanceData.writeToParcel wrote, and the untyped Creator methods forward to typed helpers.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class BankBalanceDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public BankBalanceData readFromParcel(Parcel parcel) {
        BankBalanceData data = new BankBalanceData();
        data.amount= parcel.readDouble();
        return data;
    }

    public BankBalanceData[] createArray(int size) {
        return new BankBalanceData[size];
    }
}
