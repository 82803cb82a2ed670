/*
 * Restores UserDebtListItemData from a Parcel by reading ten values in the exact order
 * writeToParcel writes them. These are three strings, two ints, two doubles, a string, the checked
 * int and id.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class UserDebtListItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public UserDebtListItemData readFromParcel(Parcel parcel) {
        UserDebtListItemData data = new UserDebtListItemData();

        data.bankNoteName = parcel.readString();
        data.createDate = parcel.readString();
        data.lastModDate = parcel.readString();
        data.status = parcel.readInt();
        data.type = parcel.readInt();
        data.repaymentStatus = parcel.readDouble();
        data.amount = parcel.readDouble();
        data.totalInterest = parcel.readString();
        // Only 1 maps to true, and any other int, including 0, gives false.
        data.checked = (parcel.readInt() == 1 ? true : false);
        data.id = parcel.readString();

        return data;
    }

    /**
     * Returns an array of the given length with every slot null, as newArray requires.
     */
    public UserDebtListItemData[] createArray(int size) {
        return new UserDebtListItemData[size];
    }
}
