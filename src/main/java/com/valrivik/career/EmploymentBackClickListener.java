/*
 * Click listener that sends the back button of EmploymentFragment to its activity's onBackPressed.
 */
package com.valrivik.career;

import android.view.View;

class EmploymentBackClickListener implements View.OnClickListener {

	final EmploymentFragment owner;

	EmploymentBackClickListener(EmploymentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.onBackPressed();
	}

}
