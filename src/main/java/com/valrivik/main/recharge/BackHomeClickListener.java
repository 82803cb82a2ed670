package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.MainActivity;

/**
 * Opens MainActivity first, then calls closePage() on the success fragment.
 */
class BackHomeClickListener implements View.OnClickListener {
    final PaymentSuccessFragment owner;

    BackHomeClickListener(final PaymentSuccessFragment fm) {
        owner = fm;
    }

    @Override
    public void onClick(final View v) {
        MainActivity.start(owner.activity);
        owner.closePage();
    }
}
