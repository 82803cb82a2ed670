/*
 * Restores CardInfoData from a Parcel by reading cardId, status and firstFlag in the order
 * CardInfoData.writeToParcel wrote them, and generic Creator calls forward to typed helpers.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class CardInfoDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public CardInfoData[] createArray(int size) {
        return new CardInfoData[size];
    }

    public CardInfoData readFromParcel(Parcel parcel) {
        CardInfoData data = new CardInfoData();
        data.cardId = parcel.readString();
        // Status is a double in the parcel, so it must be read with readDouble in this slot.
        data.status = parcel.readDouble();
        data.firstFlag = parcel.readString();
        return data;
    }
}
