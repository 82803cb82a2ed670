/*
 * Rebuilds MyCetNameItemDataNo from a Parcel: createFromParcel hands off to fromParcel, which
 * reads four strings into a new instance, and newArray hands off to newTypedArray.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class MyCetNameItemDataNoCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return newTypedArray(size);
    }

    /**
     * Starts with the exam number. The writer must match this order.
     */
    public MyCetNameItemDataNo fromParcel(Parcel in) {
        MyCetNameItemDataNo no = new MyCetNameItemDataNo();
        no.examNumber = in.readString();
        no.examineeName = in.readString();
        no.idNumber = in.readString();
        // examLevel is read last, so a field the writer appends after examLevel must be read here
        // after it to keep positions aligned.
        no.examLevel = in.readString();
        return no;
    }

    public MyCetNameItemDataNo[] newTypedArray(int size) {
        return new MyCetNameItemDataNo[size];
    }
}
