/*
 * Rebuilds NetRechargeItemData from a Parcel, with createFromParcel and newArray delegating to the
 * typed fromParcel and newTypedArray.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class NetRechargeItemDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public NetRechargeItemData fromParcel(Parcel in) {
        NetRechargeItemData data = new NetRechargeItemData();
        // Reads itemId, itemName, price and description as four strings in that order; because all
        // four are strings, a writer order mismatch swaps values silently instead of failing.
        data.itemId = in.readString();
        data.itemName = in.readString();
        data.price = in.readString();
        data.description = in.readString();
        return data;
    }

    public NetRechargeItemData[] newTypedArray(int size) {
        return new NetRechargeItemData[size];
    }
}
