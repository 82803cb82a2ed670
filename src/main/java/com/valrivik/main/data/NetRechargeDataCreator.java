/*
 * Parcelable creator for NetRechargeData, whose parcel form is a single string.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class NetRechargeDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public NetRechargeData[] newTypedArray(int size) {
        return new NetRechargeData[size];
    }

    public NetRechargeData fromParcel(Parcel in) {
        NetRechargeData data = new NetRechargeData();
        // value is the only field read, so the writer must put exactly one string in the parcel
        // for this object.
        data.value = in.readString();
        return data;
    }
}
