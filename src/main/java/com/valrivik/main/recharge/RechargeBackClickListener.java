/*
 * Forwards a back-view tap to the host activity's onBackPressed() for IouProtocolFragment.
 */
package com.valrivik.main.recharge;

import android.view.View;

class RechargeBackClickListener implements View.OnClickListener {
    final IouProtocolFragment owner;

    RechargeBackClickListener(IouProtocolFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
