/*
 * Back control for the electricity recharge page. The click goes through
 * ActivityHelper.prepareBack and then the activity's own back handling.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.util.helper.ActivityHelper;

/**
 * prepareBack must run before onBackPressed so its work is done before the page leaves.
 */
class ElectricityBackListener implements View.OnClickListener {
	
	final ElectricityRechargeFragment fragment;
	
	ElectricityBackListener(ElectricityRechargeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ActivityHelper.prepareBack(fragment.activity);
		fragment.activity.onBackPressed();
	}
}
