/*
 * Negative button listener for the recharge confirmation dialog. Through its owner chain it links
 * HideLoadingDialogTask to the RechargeFragment's loadingDialog.
 */
package com.valrivik.main.recharge;

import android.view.View;

/**
 * Negative button listener for the recharge confirmation dialog.
 */
final class CardRechargeCancelListener implements View.OnClickListener {
    final CardRechargeClickListener owner;

    CardRechargeCancelListener(CardRechargeClickListener listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        // The task is only created, never run.
        new HideLoadingDialogTask(this);
    }
}
