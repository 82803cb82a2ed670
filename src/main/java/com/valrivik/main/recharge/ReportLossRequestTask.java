/*
 * Runs under reportLoss's progress dialog and sends the loss report for the fragment's cardNumber
 * with the stored token, replying to its handler.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

final class ReportLossRequestTask implements Runnable {
    final ReportLossFragment owner;

    ReportLossRequestTask(ReportLossFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        this.owner.reportRequester.reportCardLoss(SettingsStore.getInstance().getToken(), this.owner.cardNumber, this.owner.handler, null);
    }
}
