/*
 * Sends the chooseSchool request for a tapped school and is run through TaskScheduler by
 * SchoolSearchFragment.fetchSchoolInfo. While a search is active and the filtered list has
 * entries, position indexes filteredSchools; otherwise it indexes schoolData.items. The request
 * carries the trimmed college code, the stored phone, the OS release and the device model, and its
 * reply goes to the fragment's responseHandler.
 */
package com.valrivik.main.recharge;

import android.util.Log;

import com.valrivik.config.SettingsStore;
import com.valrivik.net.request.CardRequest;

class SchoolInfoRunnable implements Runnable {
	
	final SchoolSearchFragment fragment;
	
	private final int position;
	
	SchoolInfoRunnable(SchoolSearchFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}
	

	@Override
	public void run() {
		// Both lists are read when run executes, not when the task is created, so position must be
		// within the size of whichever list is chosen at that moment.
		if (fragment.searching && fragment.filteredSchools.size() != 0) {
			CardRequest requests = new CardRequest(fragment.activity);
			requests.chooseSchool(fragment.filteredSchools.get(position).collegeCode.trim(), SettingsStore.getInstance().getPhone() , android.os.Build.VERSION.RELEASE, android.os.Build.MODEL, fragment.responseHandler, null);
			
			if (fragment.debug)
				Log.v("TAG-iSearchSchool", fragment.filteredSchools.get(position).collegeCode.trim());
		} else {
			
			CardRequest requests = new CardRequest(fragment.activity);
			requests.chooseSchool(fragment.schoolData.items.get(position).collegeCode.trim(), SettingsStore.getInstance().getPhone() , android.os.Build.VERSION.RELEASE, android.os.Build.MODEL, fragment.responseHandler, null);
			
			if (fragment.debug)
				Log.v("TAG", fragment.schoolData.items.get(position).collegeCode.trim());
		}
	}
}
