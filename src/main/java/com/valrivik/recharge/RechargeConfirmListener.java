/*
 * Click listener for the confirm button; it starts the payment request through
 * RechargeFragment.requestPay.
 */
package com.valrivik.recharge;

import android.view.View;

class RechargeConfirmListener implements View.OnClickListener {

	final RechargeFragment fragment;

	RechargeConfirmListener(RechargeFragment rechargeFragment) {
		fragment = rechargeFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestPay();
	}

}
