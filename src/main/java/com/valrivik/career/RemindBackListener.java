package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class RemindBackListener implements OnClickListener {
    final JobFairRemindFragment owner;
    RemindBackListener(JobFairRemindFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
		// Back in the title bar leaves the remind screen through closePage().
		owner.closePage();
	}
}
