/*
 * Click wrapper for the free-amount row of a RechargeDialog; it holds only the dialog and the
 * listener fixed at construction.
 */
package com.valrivik.main.common;

import android.view.View;

/**
 * Option 5 of recharge_dialog, "其他金额".
 * Runs the caller's listener first, then dismisses. A null listener throws before the dismiss.
 */
class OtherAmountOptionListener implements View.OnClickListener{
		final RechargeDialog rechargeDialog;
		private final View.OnClickListener listener;

		OtherAmountOptionListener(RechargeDialog rechargeDialog, View.OnClickListener listener) {
			this.rechargeDialog = rechargeDialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			this.listener.onClick(view);
			// Reads rechargeDialog.dialog at click time, so it must have been created by then.
			this.rechargeDialog.dialog.dismiss();
		}
	}
