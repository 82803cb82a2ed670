/*
 * Sends the agreement through the fragment's netService when run. The token is read from
 * SettingsStore at that moment rather than when the task is built.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

/**
 * Task body that submits the user's agreement with the current token. The reply goes to owner.handler.
 */
class AgreementSubmitRunnable implements Runnable {
    final IouProtocolFragment owner;

    AgreementSubmitRunnable(IouProtocolFragment owner) {
        this.owner = owner;
    }

    public void run() {
        owner.netService.submitAgreement(SettingsStore.getInstance().getToken(), owner.handler, null);
    }
}
