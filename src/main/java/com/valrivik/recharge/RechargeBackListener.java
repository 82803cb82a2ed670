/*
 * Click listener for the recharge page's back button; it forwards the click to the fragment's
 * activity as a back press.
 */
package com.valrivik.recharge;

import android.view.View;

class RechargeBackListener implements View.OnClickListener {
	final RechargeFragment fragment;
	RechargeBackListener(RechargeFragment rechargeFragment)
	{
		fragment = rechargeFragment;
	}
	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}

}
