package com.valrivik.main.common;

import android.view.View;

/**
 * Runs the caller's listener first, then dismisses. A null listener throws before the dismiss.
 */
class RechargeDialogClick1 implements View.OnClickListener{
		final RechargeDialog rechargeDialog;
		private final View.OnClickListener listener;

		RechargeDialogClick1(RechargeDialog rechargeDialog, View.OnClickListener listener) {
			this.rechargeDialog = rechargeDialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			this.listener.onClick(view);
			this.rechargeDialog.dialog.dismiss();
		}
	}
