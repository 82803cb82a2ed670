/*
 * Handles both clickable parts of the remind screen. A tap on the container reopens the options
 * dialog with its labels. A tap on addButton adds the reminder and reports the result. Other views
 * do nothing.
 */
package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

class RemindClickListener implements OnClickListener {
    final JobFairRemindFragment owner;
    RemindClickListener(JobFairRemindFragment owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		
		if (v == owner.container) {
			// Dismisses first, so the dialog is not shown twice. It is shown again only once it
			// reports not showing.
			owner.remindDialog.dismiss();
			if (!owner.remindDialog.isShowing()) {
				owner.remindDialog.setTexts(owner.reminderOptions);
				owner.remindDialog.show();
			}
		} else if (v == owner.addButton) {
			int reminders = owner.getReminderMinutes();

			// The title is passed twice, then the date, the address and the lead time in minutes.
			// The returned flag picks the success or error message.
			boolean success = ActivityHelper.addReminder(owner.activity, owner.title, owner.title, owner.date, owner.address, reminders);
			if (success) {
				owner.activity.showMessage(owner.getResources().getString(R.string.xml_str_add_remind_success));
			} else {
				owner.activity.showMessage(owner.getResources().getString(R.string.xml_str_add_remind_error));
			}
		}
		
	}
}
