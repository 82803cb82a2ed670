/*
 * Refreshes RechargeFragment: it requests the quota with the stored token into resultHandler, then
 * calls requestData only when the bank-balance switch is on.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

final class RechargeRefreshTask implements Runnable {
    final RechargeFragment owner;

    RechargeRefreshTask(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        this.owner.requester.getQuota(SettingsStore.getInstance().getToken(), this.owner.resultHandler, null);
        if (SettingsStore.getInstance().getBankBalanceSwitch()) {
            this.owner.requestData();
        }

    }
}
