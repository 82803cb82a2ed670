/*
 * Runnable submitted through TaskScheduler by CetRechargeFragment.submitRecharge. It sends the
 * current token with the selected amount and paymentId.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

class SubmitRechargeTask implements Runnable {

    final CetRechargeFragment owner;

    SubmitRechargeTask(CetRechargeFragment cetRechargeFragment) {
        this.owner = cetRechargeFragment;
    }

    public void run() {
        String token = SettingsStore.getInstance().getToken();
        // The reply goes to the fragment's handler, where RechargeHandler routes it to
        // showRechargeResult. The fixed "2" argument is passed unchanged.
        owner.rechargeApi.submitFinancialPayment(token, owner.selectedCode, owner.selectedName, "2", owner.handler, null);
    }

}
