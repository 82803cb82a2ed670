package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

/**
 * Task body that requests recharge info with the current token. The reply goes to owner.handler.
 */
class RechargeLoadRunnable implements Runnable {
    final IouProtocolFragment owner;

    RechargeLoadRunnable(IouProtocolFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.netService.getAgreeState(SettingsStore.getInstance().getToken(), owner.handler, null);
    }
}
