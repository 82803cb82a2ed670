/*
 * Positive button of the recharge confirmation dialog. It reaches the RechargeFragment through the
 * click listener's owner field.
 */
package com.valrivik.main.recharge;

import android.view.View;

final class CardRechargeConfirmListener implements View.OnClickListener {
    final CardRechargeClickListener owner;

    CardRechargeConfirmListener(CardRechargeClickListener listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        // Confirming the dialog starts the recharge progress on the fragment.
        this.owner.owner.showRechargeProgress();
    }
}
