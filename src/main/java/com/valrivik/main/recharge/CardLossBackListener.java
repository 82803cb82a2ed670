/*
 * Click listener for the card loss page's back button; it runs the fragment's activity's
 * back-press handling.
 */
package com.valrivik.main.recharge;

import android.view.View;

class CardLossBackListener implements View.OnClickListener {
    final CardLossFragment fragment;

    CardLossBackListener(CardLossFragment cardLossFragment) {
        this.fragment = cardLossFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
