/*
 * Rebuilds PadMessage objects from a Parcel for Android's Parcelable machinery; createFromParcel
 * and newArray just delegate to readMessage and createArray.
 */
package com.valrivik.net.callback_interface;

import android.os.Parcel;
import android.os.Parcelable;

class PadMessageCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return readMessage(parcel);
	}

	@Override
	public Object[] newArray(int size)
	{
		return createArray(size);
	}

	public PadMessage[] createArray(int size)
	{
		return new PadMessage[size];
	}

	public PadMessage readMessage(Parcel parcel)
	{
		PadMessage message = new PadMessage();
		// Fields are read in the fixed order what, arg1, arg2, obj, which must match the order in
		// which they were written.
		message.what = parcel.readInt();
		message.arg1 = parcel.readInt();
		message.arg2 = parcel.readInt();
		message.obj = parcel.readValue(getClass().getClassLoader());
		return message;
	}
}
