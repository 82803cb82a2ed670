/*
 * Sends a tap on BindCardFragment's back view to its host activity's onBackPressed().
 */
package com.valrivik.main.recharge;

import android.view.View;

class BindBackClickListener implements View.OnClickListener {
    final BindCardFragment owner;

    BindBackClickListener(BindCardFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
