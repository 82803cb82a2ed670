/*
 * Dismisses a CustomAlertDialog's dialog on click; show() attaches it when no button listener was
 * set.
 */
package com.valrivik.main.common;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
		final CustomAlertDialog alertDialog;

		DialogDismissListener(CustomAlertDialog alertDialog) {
			this.alertDialog = alertDialog;
		}

		@Override
		public void onClick(View view) {
			this.alertDialog.dialog.dismiss();
		}
	}
