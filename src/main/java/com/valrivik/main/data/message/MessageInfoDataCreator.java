/*
 * Rebuilds MessageInfoData from a Parcel, reading messageId as a long and then title, createDate,
 * name and content as strings, the order MessageInfoData.writeToParcel writes them.
 */
package com.valrivik.main.data.message;

import android.os.Parcel;
import android.os.Parcelable;

class MessageInfoDataCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    public MessageInfoData fromParcel(Parcel in) {
        MessageInfoData data = new MessageInfoData();
        data.messageId = in.readLong();
        data.title = in.readString();
        // createDate comes back as the already formatted "yyyy-MM-dd HH:mm" string, so no date
        // parsing happens here.
        data.createDate = in.readString();
        data.name = in.readString();
        data.content = in.readString();
        return data;
    }

    public MessageInfoData[] newTypedArray(int size) {
        return new MessageInfoData[size];
    }
}
