package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class JobFairDetailBackListener implements OnClickListener {
    final JobFairDetailFragment owner;
    JobFairDetailBackListener(JobFairDetailFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
		// Back in the title bar leaves the detail screen through closePage().
		owner.closePage();
	}
}
