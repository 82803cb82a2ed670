package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class NetRechargeListDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * The whole list travels as one string in value and is not split or parsed here. The
     * parcel must hold exactly that string.
     */
    public NetRechargeListData fromParcel(Parcel in) {
        NetRechargeListData data = new NetRechargeListData();
        data.value = in.readString();
        return data;
    }

    public NetRechargeListData[] newTypedArray(int size) {
        return new NetRechargeListData[size];
    }
}
