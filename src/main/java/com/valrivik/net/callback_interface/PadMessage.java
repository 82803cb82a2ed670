/*
 * Tags a request with a what code, two int arguments and two objects so a listener can tell
 * replies apart, and lets the tag cross a Parcel.
 */
package com.valrivik.net.callback_interface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request tag handed through the network and image loaders back to a MessageListener.
 */
public class PadMessage implements Parcelable {
	public int what;
	public int arg1;
	public int arg2;
	public Object obj;
	public Object target;

	public PadMessage() {
	}

	public PadMessage(int what) {
		this.what = what;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Written in this order: what, arg1, arg2, then obj; target is never written, so it is
		// lost after parceling.
		parcel.writeInt(what);
		parcel.writeInt(arg1);
		parcel.writeInt(arg2);
		parcel.writeValue(obj);
	}

	public static final Creator<PadMessage> CREATOR = new PadMessageCreator();
}
