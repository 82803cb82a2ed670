/*
 * Rebuilds MySchNameItemData from a Parcel by reading the single string written by writeToParcel,
 * and allocates typed arrays of it for Parcelable array support.
 */
package com.valrivik.test;

import android.os.Parcel;
import android.os.Parcelable;

class MySchNameItemDataCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	
	public MySchNameItemData readFromParcel(Parcel in){
		MySchNameItemData data = new MySchNameItemData();
		// Reading must mirror writeToParcel; displayName is not restored.
		data.name = in.readString();
		return data;
	}
	public MySchNameItemData[] createArray(int size){
		return new MySchNameItemData[size];
	}
}
