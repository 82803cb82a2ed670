/*
 * Selects one day (option 2, 1440 minutes), updates the label, then moves the dialog highlight to
 * match.
 */
package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class OneDayOptionListener implements OnClickListener {
    final JobFairRemindFragment owner;
    OneDayOptionListener(JobFairRemindFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
		owner.reminderOption = 2;
		owner.updateOptionLabel();
		owner.remindDialog.highlightItem(owner.reminderOption);
	}
}
