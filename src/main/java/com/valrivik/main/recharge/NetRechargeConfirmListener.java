/*
 * Dialog button that reaches the NetRechargeFragment through its click listener's owner. The
 * recharge itself is left to scheduleRecharge.
 */
package com.valrivik.main.recharge;

import android.view.View;

/**
 * Confirm button of the recharge dialog; confirming calls the fragment's scheduleRecharge.
 */
class NetRechargeConfirmListener implements View.OnClickListener {
    final NetRechargeClickListener owner;
    NetRechargeConfirmListener(final NetRechargeClickListener clickListener) {
        owner = clickListener;
    }
    @Override
    public void onClick(View v) {
        owner.owner.scheduleRecharge();
    }
}
