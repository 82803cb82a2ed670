/*
 * Handles clicks for the building page's back control: a click on the view with id fh_page_back
 * calls onBackPressed on the owning fragment's activity, and any other view id is ignored.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class BuildingBackListener implements View.OnClickListener {

	final BuildingFragment owner;

	BuildingBackListener(BuildingFragment buildingFragment) {
		owner = buildingFragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.fh_page_back:
			owner.activity.onBackPressed();
			break;
		default:
			break;
		}
	}
}
