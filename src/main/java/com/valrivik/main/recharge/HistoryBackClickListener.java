package com.valrivik.main.recharge;

import android.view.View;

/**
 * Goes back without the prepareBack step that ElectricityBackListener runs first.
 */
class HistoryBackClickListener implements View.OnClickListener {
	final RechargeHistoryFragment fragment;

	HistoryBackClickListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
