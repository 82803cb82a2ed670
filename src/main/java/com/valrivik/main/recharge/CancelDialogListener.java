/*
 * Handles the negative button of the recharge confirm dialog. It keeps the RechargeClickListener
 * so that a DismissDialogTask can reach the fragment's dialog through it.
 */
package com.valrivik.main.recharge;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final RechargeClickListener parentListener;

	CancelDialogListener(RechargeClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		new DismissDialogTask(this);
	}
}
