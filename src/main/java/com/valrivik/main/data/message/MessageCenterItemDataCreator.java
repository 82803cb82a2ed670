package com.valrivik.main.data.message;

import android.os.Parcel;
import android.os.Parcelable;

class MessageCenterItemDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * Reads id as a long, then three strings, then readState as an int. The writer must emit the
     * same five values in this order and with these types.
     */
    public MessageCenterItemData fromParcel(Parcel in) {
        MessageCenterItemData data = new MessageCenterItemData();
        data.id = in.readLong();
        data.title = in.readString();
        data.date = in.readString();
        data.publisher = in.readString();
        data.readState = in.readInt();
        return data;
    }

    public MessageCenterItemData[] newTypedArray(int size) {
        return new MessageCenterItemData[size];
    }
}
