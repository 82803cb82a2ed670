/*
 * Rebuilds JobFairListItemData objects from a Parcel; createFromParcel and newArray only delegate
 * to readFromParcel and createArray.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

class JobFairListItemDataCreator implements Parcelable.Creator<JobFairListItemData>{

	@Override
	public JobFairListItemData createFromParcel(Parcel p) {
		 return readFromParcel(p);
	}

	@Override
	public JobFairListItemData[] newArray(int size) {
		return createArray(size);
	}

	public JobFairListItemData readFromParcel(Parcel p){
		// The read order (int id, then title, address, dateText and timeText) must match the write
		// order exactly, or strings swap fields.
		JobFairListItemData d = new JobFairListItemData();
		d.jobFairId = p.readInt();
		d.title = p.readString();
		d.address = p.readString();
		d.dateText = p.readString();
		d.timeText = p.readString();
		return d;
	}
	
	public JobFairListItemData[] createArray(int size){
		return new JobFairListItemData[size];
	}

}
