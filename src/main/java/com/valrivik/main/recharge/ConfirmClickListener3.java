package com.valrivik.main.recharge;

import android.view.View;

final class ConfirmClickListener3 implements View.OnClickListener {
    final RechargeClickListener3 owner;

    ConfirmClickListener3(RechargeClickListener3 listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        // Confirming the dialog starts the recharge progress on the fragment.
        this.owner.owner.showRechargeProgress();
    }
}
