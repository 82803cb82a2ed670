package com.valrivik.main.recharge;

import android.view.View;

/**
 * Cancel button of the recharge dialog; it never calls loadBalance.
 */
class CancelClickListener2 implements View.OnClickListener {
    final RechargeClickListener2 owner;
    CancelClickListener2(final RechargeClickListener2 listener) {
        owner = listener;
    }

    @Override
    public void onClick(View res) {
        new EmptyRunnable(this);

    }
}
