/*
 * Selects one hour (option 0, 60 minutes), updates the label, then moves the dialog highlight to
 * match.
 */
package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class OneHourOptionListener implements OnClickListener {
    final JobFairRemindFragment owner;
    OneHourOptionListener(JobFairRemindFragment owner) {
        this.owner = owner;
    } 

    @Override
	public void onClick(View v) {
		owner.reminderOption = 0;
		owner.updateOptionLabel();
		owner.remindDialog.highlightItem(owner.reminderOption);
	}
}
