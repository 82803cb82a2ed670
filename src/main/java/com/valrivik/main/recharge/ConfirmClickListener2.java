package com.valrivik.main.recharge;

import android.view.View;

/**
 * Confirm button of the recharge dialog; confirming calls the fragment's loadBalance.
 */
class ConfirmClickListener2 implements View.OnClickListener {
    final RechargeClickListener2 owner;
    ConfirmClickListener2(final RechargeClickListener2 clickListener) {
        owner = clickListener;
    }
    @Override
    public void onClick(View res) {
        owner.owner.loadBalance();
    }
}
