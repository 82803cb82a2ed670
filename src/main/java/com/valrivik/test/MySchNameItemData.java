/*
 * A list item holding one name, which serves as its display text and is the only value written to
 * a Parcel; MySchNameItemDataCreator reads it back.
 */
package com.valrivik.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.valrivik.baseData.list.ListItemData;

public class MySchNameItemData extends ListItemData implements Parcelable{

public String name;
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	private String displayName;


	public static final Parcelable.Creator<MySchNameItemData> CREATOR = new MySchNameItemDataCreator();
	
	@Override
	public String buildText() {
		return this.name;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only name is written, so the creator must read exactly one string in the same order.
		dest.writeString(this.name);
	}
	
	
}
