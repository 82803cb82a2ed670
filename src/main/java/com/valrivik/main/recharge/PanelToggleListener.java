package com.valrivik.main.recharge;

import android.view.View;

final class PanelToggleListener implements View.OnClickListener {
    final RechargeFragment owner;

    PanelToggleListener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        this.owner.amountDialog.show();
        // dismiss is called only when show has left the popup closed.
        if (!this.owner.amountDialog.isShowing()) {
            this.owner.amountDialog.dismiss();
        }

    }
}
