package com.valrivik.net.callback_interface;

import android.os.Parcel;
import android.os.Parcelable;

class PadMessageCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel paramParcel)
	{
		return readMessage(paramParcel);
	}

	@Override
	public Object[] newArray(int paramInt)
	{
		return createArray(paramInt);
	}

	public PadMessage[] createArray(int paramInt)
	{
		return new PadMessage[paramInt];
	}

	public PadMessage readMessage(Parcel paramParcel)
	{
		PadMessage localPadMessage = new PadMessage();
		localPadMessage.what = paramParcel.readInt();
		localPadMessage.arg1 = paramParcel.readInt();
		localPadMessage.arg2 = paramParcel.readInt();
		localPadMessage.obj = paramParcel.readValue(getClass().getClassLoader());
		return localPadMessage;
	}
}
