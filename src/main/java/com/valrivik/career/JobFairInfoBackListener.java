package com.valrivik.career;

import android.view.View;
import android.view.View.OnClickListener;

class JobFairInfoBackListener implements OnClickListener {
    final JobFairInfoFragment owner;
    JobFairInfoBackListener(JobFairInfoFragment owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
		// Back in the title bar leaves the info screen through closePage().
		owner.closePage();
	}
}
