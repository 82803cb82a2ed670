/*
 * Click listener for the card selection page's back button; it runs the fragment's activity's
 * back-press handling.
 */
package com.valrivik.main.recharge;

import android.view.View;

class CardSelectBackListener implements View.OnClickListener {
    final CardSelectFragment fragment;

    CardSelectBackListener(CardSelectFragment cardSelectFragment) {
        this.fragment = cardSelectFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
