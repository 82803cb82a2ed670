/*
 * Restores CustomerDetilsItemData from a Parcel by reading its ten fields in write order, with
 * sequence as the only int, and untyped Creator methods forward to the typed helpers.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class CustomerDetilsItemDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CustomerDetilsItemData readFromParcel(Parcel parcel) {
        CustomerDetilsItemData customerDetail = new CustomerDetilsItemData();

        // same order as CustomerDetilsItemData.writeToParcel
        customerDetail.description = parcel.readString();
        customerDetail.branchName = parcel.readString();
        customerDetail.tradeDate = parcel.readString();
        customerDetail.tradeTime = parcel.readString();
        customerDetail.amount = parcel.readString();
        customerDetail.remark = parcel.readString();
        // sequence sits between the strings remark and area, so readInt must stay in this slot or
        // every later string shifts onto the wrong field.
        customerDetail.sequence = parcel.readInt();
        customerDetail.area = parcel.readString();
        customerDetail.clientNo = parcel.readString();
        customerDetail.tradeTimestamp = parcel.readString();

        return customerDetail;
    }

    /**
     * Returns an array of the given length with every slot null, as newArray requires.
     */
    public CustomerDetilsItemData[] createArray(int size) {
        return new CustomerDetilsItemData[size];
    }
}
