/*
 * Sends a tap on BaitiaoFragment's page back control to its host activity's onBackPressed().
 */
package com.valrivik.main.recharge;

import android.view.View;

class BaitiaoBackClickListener implements View.OnClickListener {
    final BaitiaoFragment owner;

    BaitiaoBackClickListener(BaitiaoFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
