/*
 * Click wrapper for one preset row of a RechargeDialog; it holds only the dialog and the listener
 * fixed at construction.
 */
package com.valrivik.main.common;

import android.view.View;

/**
 * Option 3 of recharge_dialog, "100元".
 * Runs the caller's listener first, then dismisses. A null listener throws before the dismiss.
 */
class Amount100OptionListener implements View.OnClickListener{
		final RechargeDialog rechargeDialog;
		private final View.OnClickListener listener;

		Amount100OptionListener(RechargeDialog rechargeDialog, View.OnClickListener listener) {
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
