package com.valrivik.main.common;

import android.view.View;

/**
 * The caller's listener runs before the dismiss. A null listener throws, so the dialog stays open.
 */
class RechargeDialogClick4 implements View.OnClickListener{
		final RechargeDialog rechargeDialog;
		private final View.OnClickListener listener;

		RechargeDialogClick4(RechargeDialog rechargeDialog, View.OnClickListener listener) {
			this.rechargeDialog = rechargeDialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			this.listener.onClick(view);
			this.rechargeDialog.dialog.dismiss();
		}
	}
