package com.valrivik.main.recharge;

import android.view.View;

final class PanelToggleListener implements View.OnClickListener {
    final RechargeFragment owner;

    PanelToggleListener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        this.owner.payTypePopup.toggle();
        // onClosed is called only when the toggle has left the popup closed.
        if (!this.owner.payTypePopup.isOpen()) {
            this.owner.payTypePopup.onClosed();
        }

    }
}
