/*
 * Negative button listener for the net recharge dialog, holding the NetRechargeClickListener that
 * built it.
 */
package com.valrivik.main.recharge;

import android.view.View;

/**
 * Cancel button of the recharge dialog; it never calls scheduleRecharge.
 */
class NetRechargeCancelListener implements View.OnClickListener {
    final NetRechargeClickListener owner;
    NetRechargeCancelListener(final NetRechargeClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(View v) {
        new EmptyRunnable(this);

    }
}
