/*
 * Rebuilds JobFairListInfoDetailData objects from a Parcel; createFromParcel and newArray only
 * delegate to the public readFromParcel and createArray.
 */
package com.valrivik.data;

import android.os.Parcel;
import android.os.Parcelable;

class JobFairListInfoDetailDataCreator implements Parcelable.Creator<JobFairListInfoDetailData>{

	@Override
	public JobFairListInfoDetailData createFromParcel(Parcel p) {
		 return readFromParcel(p);
	}

	@Override
	public JobFairListInfoDetailData[] newArray(int size) {
		 return createArray(size);
	}
	
	public JobFairListInfoDetailData readFromParcel(Parcel p){
		// Values are read in a fixed order: the int id, then title, date, content and address. The
		// writer must use the same order, or values land in the wrong fields.
		JobFairListInfoDetailData d = new JobFairListInfoDetailData();
		d.jobFairId = p.readInt();
		d.title = p.readString();
		d.date = p.readString();
		d.content = p.readString();
		d.address = p.readString();
		return d;
	}
	public JobFairListInfoDetailData[] createArray(int size){
		return new JobFairListInfoDetailData[size];
	}

}
