/*
 * Sends a card loss report through the fragment's client, using the stored token and the
 * fragment's card number. The reply goes to the fragment's handler.
 */
package com.valrivik.main.recharge;

import com.valrivik.config.SettingsStore;

/**
 * Runnable that reads the token, cardNum and handler from the fragment when it runs, not when it
 * is built.
 */
class CardLossRequestTask implements Runnable {

    final CardLossFragment fragment;

    CardLossRequestTask(CardLossFragment cardLossFragment) {
        this.fragment = cardLossFragment;
    }

    public void run() {
        fragment.client.reportCardLoss(SettingsStore.getInstance().getToken(),fragment.cardNum ,fragment. handler, null);
    }
}
