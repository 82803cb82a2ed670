/*
 * Selects two days (option 3, 2880 minutes), updates the label, then moves the dialog highlight to
 * match.
 */
package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class TwoDayOptionListener implements OnClickListener {
    final JobFairRemindFragment owner;
    TwoDayOptionListener(JobFairRemindFragment owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.reminderOption = 3;
		owner.updateOptionLabel();
		owner.remindDialog.highlightItem(owner.reminderOption);
	}
}
