/*
 * Confirm-button listener of the pay dialog. It copies the selected item's amount and paymentId
 * into the fragment and starts the submission.
 */
package com.valrivik.main.recharge;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final ChargeItemClickListener owner;

    ConfirmClickListener(ChargeItemClickListener chargeItemClickListener) {
        this.owner = chargeItemClickListener;
    }

    public void onClick(View v) {
        // selectedIndex still holds the position ChargeItemClickListener stored when it opened
        // this dialog.
        owner.owner.fragment.selectedCode = owner.owner.fragment.cetItemList.items.get(owner.owner.fragment.selectedIndex).amount;
        owner.owner.fragment.selectedName = owner.owner.fragment.cetItemList.items.get(owner.owner.fragment.selectedIndex).paymentId;
        owner.owner.fragment.submitRecharge();
    }
}
