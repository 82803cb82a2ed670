package com.valrivik.main.recharge;

import android.view.View;

/**
 * Negative button listener for the recharge confirmation dialog.
 */
final class CancelClickListener3 implements View.OnClickListener {
    final RechargeClickListener3 owner;

    CancelClickListener3(RechargeClickListener3 listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        // The task is only created, never run.
        new DismissDialogTask2(this);
    }
}
