/*
 * Click wrapper for one preset row of a RechargeDialog; its only state is the dialog and the
 * listener given at construction.
 */
package com.valrivik.main.common;

import android.view.View;

/**
 * Option 2 of recharge_dialog, "50元".
 * The caller's listener runs before the dismiss. A null listener throws, so the dialog stays open.
 */
class Amount50OptionListener implements View.OnClickListener{
		final RechargeDialog rechargeDialog;
		private final View.OnClickListener listener;

		Amount50OptionListener(RechargeDialog rechargeDialog, View.OnClickListener listener) {
			this.rechargeDialog = rechargeDialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			this.listener.onClick(view);
			// The dialog field is read when the click happens, so it must exist by then.
			this.rechargeDialog.dialog.dismiss();
		}
	}
