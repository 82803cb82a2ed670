/*
 * Lets Android rebuild UserData from a Parcel. The untyped createFromParcel and newArray calls
 * forward to typed helpers that read the three strings and size arrays.
 */
package com.valrivik.main.data;

import android.os.Parcel;
import android.os.Parcelable;

class UserDataCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Returns an array of the given length with every slot null, as Parcelable.Creator.newArray
     * expects.
     */
    public UserData[] createArray(int size) {
        return new UserData[size];
    }

    /**
     * Reads userName, schoolName and cardNo in the order UserData.writeToParcel writes them.
     */
    public UserData readFromParcel(Parcel parcel) {
        UserData data = new UserData();
        data.userName = parcel.readString();
        data.schoolName = parcel.readString();
        data.cardNo = parcel.readString();
        return data;
    }
}
