/*
 * Negative-button listener of the pay confirmation dialog built by ChargeItemClickListener. A
 * click constructs a DismissTask bound to this listener.
 */
package com.valrivik.main.recharge;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ChargeItemClickListener owner;

    CancelClickListener(ChargeItemClickListener chargeItemClickListener) {
        this.owner = chargeItemClickListener;
    }

    public void onClick(View v) {

        new DismissTask(this);


    }
}
