/*
 * Submits the bind request with the saved phone, the fragment's password, the saved check code as
 * user id, its card number and the saved campus code, replying to its handler.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

class BindRunnable implements Runnable {
    final BindCardFragment owner;

    BindRunnable(BindCardFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.submitBind(SettingsStore.getInstance().getPhone(), owner.password, SettingsStore.getInstance().getCheckCode(), owner.cardNum, SettingsStore.getInstance()
                .getCollagecode(), owner.handler, null);
    }
}
