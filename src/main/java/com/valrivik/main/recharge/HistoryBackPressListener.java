/*
 * Back-button handler for the history page. It calls the hosting activity's onBackPressed().
 */
package com.valrivik.main.recharge;

import android.view.View;

class HistoryBackPressListener implements View.OnClickListener {
	final RechargeHistoryFragment fragment;

	HistoryBackPressListener(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
