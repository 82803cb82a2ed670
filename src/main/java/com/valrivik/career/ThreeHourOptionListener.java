/*
 * Selects three hours (option 1, 180 minutes), updates the label, then moves the dialog highlight
 * to match.
 */
package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class ThreeHourOptionListener implements OnClickListener {
    final JobFairRemindFragment owner;
    ThreeHourOptionListener(JobFairRemindFragment owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.reminderOption = 1;
		owner.updateOptionLabel();
		owner.remindDialog.highlightItem(owner.reminderOption);
	}
}
