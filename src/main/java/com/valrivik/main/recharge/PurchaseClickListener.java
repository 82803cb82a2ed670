/*
 * Sends the user back to the main screen and finishes the current activity so it no longer stays
 * under it.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.MainActivity;

class PurchaseClickListener implements View.OnClickListener {
    final PurchaseFragment fragment;

    PurchaseClickListener(PurchaseFragment purchasefragment) {
        fragment = purchasefragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity.start(fragment.activity);
        fragment.activity.finish();
    }
}
