/*
 * Click handler for the confirm button of the loss-report dialog; it calls reportLoss on the
 * fragment that owns the ReportLossClickListener.
 */
package com.valrivik.main.recharge;

import android.view.View;

final class ConfirmLossListener implements View.OnClickListener {
    final ReportLossClickListener owner;

    ConfirmLossListener(ReportLossClickListener listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        this.owner.owner.reportLoss();
    }
}
