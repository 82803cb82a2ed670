/*
 * Submits a network recharge for the trimmed amount typed in the owning fragment, with the stored
 * phone and token, delivering the result to the fragment's handler.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

class RechargeRunnable implements Runnable {
    final NetRechargeFragment owner;
    RechargeRunnable(final NetRechargeFragment fragment) {
        owner = fragment;
    }
    @Override
    public void run() {
        owner.netClient.submitNetRecharge(owner.amountInput.getText()
                .toString().trim(), "2", SettingsStore.getInstance()
                .getPhone(), SettingsStore.getInstance().getToken(), owner.handler,
                null);

    }

}
