/*
 * Click listener for the card loss confirm button; each tap calls submitLoss, which schedules a
 * new loss request.
 */
package com.valrivik.main.recharge;

import android.view.View;

class CardLossConfirmListener implements View.OnClickListener {
    final CardLossFragment fragment;

    CardLossConfirmListener(CardLossFragment cardLossFragment) {
        this.fragment = cardLossFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.submitLoss();
    }
}
