/*
 * Back-button listener for CetChargeFragment. A click calls onBackPressed on the activity the
 * fragment cached in onCreate.
 */
package com.valrivik.main.recharge;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CetChargeFragment owner;

    BackClickListener(CetChargeFragment cetChargeFragment) {
        this.owner = cetChargeFragment;
    }

    public void onClick(View v) {
        owner.activity.onBackPressed();

    }
}
