/*
 * Hides the RechargeFragment's loading dialog, reached through the cancel listener, then the click
 * listener, then the fragment.
 */
package com.valrivik.main.recharge;

final class HideLoadingDialogTask implements Runnable {
    final CardRechargeCancelListener owner;

    HideLoadingDialogTask(CardRechargeCancelListener listener) {
        this.owner = listener;
    }

    public void run() {
        // hide() is called only when a loading dialog exists.
        if (this.owner.owner.owner.loadingDialog != null) {
            this.owner.owner.owner.loadingDialog.hide();
        }

    }
}
