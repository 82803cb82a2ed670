/*
 * Runnable that hides the recharge fragment's dialog, reached through the cancel listener's
 * RechargeClickListener. It does nothing when no dialog is set.
 */
package com.valrivik.main.recharge;

class DismissDialogTask implements Runnable {

	final CancelDialogListener parentListener;

	DismissDialogTask(CancelDialogListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void run() {
		if (parentListener.parentListener.fragment.dialog != null) {
			parentListener.parentListener.fragment.dialog.hide();
		}
	}
}
