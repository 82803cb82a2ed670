/*
 * Handles a positive-button tap by running the caller's listener first and then dismissing the
 * CustomAlertDialog; a null listener throws before dismissal.
 */
package com.valrivik.main.common;

import android.view.View;

class DialogPositiveListener implements View.OnClickListener {
		final CustomAlertDialog alertDialog;
		private final View.OnClickListener listener;

		DialogPositiveListener(CustomAlertDialog alertDialog, View.OnClickListener listener) {
			this.alertDialog = alertDialog;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			this.listener.onClick(view);
			this.alertDialog.dialog.dismiss();
		}
	}
