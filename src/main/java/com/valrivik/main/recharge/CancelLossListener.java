/*
 * Click handler for the cancel button of the loss-report confirmation dialog that
 * ReportLossClickListener builds.
 */
package com.valrivik.main.recharge;

import android.view.View;

final class CancelLossListener implements View.OnClickListener {
    final ReportLossClickListener owner;

    CancelLossListener(ReportLossClickListener listener) {
        this.owner = listener;
    }

    public void onClick(View view) {
        new EmptyTask(this);
    }
}
