/*
 * Click listener for EmploymentFragment's two tabs. It highlights the tapped header and then calls
 * showTab with 0 or 1; other view ids are ignored.
 */
package com.valrivik.career;

import android.view.View;

import com.thinkjoy.valrivik.R;

class EmploymentTabClickListener implements View.OnClickListener {

	final EmploymentFragment owner;

	EmploymentTabClickListener(EmploymentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.fm_employment_job):
			owner.selectLeftTab();
			owner.showTab(0);
			break;

		case (R.id.fm_employment_job_info):
			owner.selectRightTab();
			owner.showTab(1);
			break;

		}
	}

}
