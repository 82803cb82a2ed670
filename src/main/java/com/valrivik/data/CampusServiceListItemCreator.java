/*
 * Rebuilds CampusServiceListItemData from a Parcel for Android's Parcelable mechanism; both
 * Creator methods delegate to typed helpers.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

class CampusServiceListItemCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newArrayOf(size);
	}

	/**
	 * Reads serviceId, title, type, description, url, status and needParam in the same order and
	 * types that writeToParcel uses; change both together.
	 */
	public CampusServiceListItemData readFromParcel(Parcel parcel) {
		CampusServiceListItemData dest = new CampusServiceListItemData();
		   dest.serviceId = parcel.readInt();
		   dest.title = parcel.readString();
		   dest.type=parcel.readInt();
		   dest.description=parcel.readString();
		   dest.url=parcel.readString();
		   dest.status=parcel.readInt();	
		   dest.needParam=parcel.readInt();
		return dest;

	}

	public CampusServiceListItemData[] newArrayOf(int size) { 
		return new CampusServiceListItemData[size];
	}

}
