/*
 * Rebuilds JobFairListInfoItemData objects from a Parcel; createFromParcel and newArray only
 * delegate to readFromParcel and createArray.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

class JobFairListInfoItemDataCreator implements Parcelable.Creator<JobFairListInfoItemData> {

	@Override
	public JobFairListInfoItemData createFromParcel(Parcel p) {
		return readFromParcel(p);
	}

	@Override
	public JobFairListInfoItemData[] newArray(int size) {
		return createArray(size);
	}
	
	public JobFairListInfoItemData readFromParcel(Parcel p){
		// The read order (int id, then title, then date) must match the order the object was
		// written in, since a Parcel has no field names.
		JobFairListInfoItemData d = new JobFairListInfoItemData();
		d.jobFairId = p.readInt();
		d.title = p.readString();
		d.date = p.readString();		
		return d;
	}
	
	public JobFairListInfoItemData[] createArray(int size){
		return new JobFairListInfoItemData[size];
	}

}
