/*
 * Cancel button handler for the logout dialog; a click constructs a LogoutCancelRunnable from this
 * listener.
 */
package com.valrivik.main.recharge;

import android.view.View;

class LogoutCancelListener implements View.OnClickListener {
    final UserInfoClickListener owner;

    LogoutCancelListener(UserInfoClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        new LogoutCancelRunnable(this);
    }
}
