/*
 * Handles the positive button of the recharge confirm dialog. It hides the fragment's dialog if
 * one is set, then asks the fragment to schedule the recharge.
 */
package com.valrivik.main.recharge;

import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {
	final RechargeClickListener parentListener;

	ConfirmDialogListener(RechargeClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		if (parentListener.fragment.dialog != null) {
			parentListener.fragment.dialog.hide();
		}

		parentListener.fragment.scheduleRecharge();
	}
}
