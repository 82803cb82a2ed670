package com.valrivik.main.recharge;

import android.view.View;

final class BackClickListener4 implements View.OnClickListener {
    final PointsRefundFragment owner;

    BackClickListener4(PointsRefundFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        // Title bar back delegates straight to the activity's back handling.
        this.owner.activity.onBackPressed();
    }
}
