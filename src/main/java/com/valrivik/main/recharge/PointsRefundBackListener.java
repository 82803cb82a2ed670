/*
 * Back button listener for the points refund page, holding the PointsRefundFragment whose activity
 * receives the back press.
 */
package com.valrivik.main.recharge;

import android.view.View;

final class PointsRefundBackListener implements View.OnClickListener {
    final PointsRefundFragment owner;

    PointsRefundBackListener(PointsRefundFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        // Title bar back delegates straight to the activity's back handling.
        this.owner.activity.onBackPressed();
    }
}
