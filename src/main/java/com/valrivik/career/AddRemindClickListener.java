/*
 * Click handler for the reminder button on a job fair detail screen: it reads the owning
 * fragment's loaded detail and time and opens the reminder screen through CommActivity.
 */
package com.valrivik.career;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.View.OnClickListener;

import com.valrivik.main.common.CommActivity;

class AddRemindClickListener implements OnClickListener {
    /**
     * detail, activity and time are read at click time, so the detail loaded most recently is
     * used.
     */
    final JobFairDetailFragment owner;
    AddRemindClickListener(JobFairDetailFragment owner) {
        this.owner = owner;
    }

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// the detail is not loaded yet
		if (owner.detail == null) {
			return;
		}
		// Opens the remind screen with the loaded title, address and date, plus the time from this
		// fragment's arguments.
		CommActivity.startJobFairRemind(owner.activity, owner.detail.title,owner.detail.address,owner.detail.date,owner.time);
		
	}
}
