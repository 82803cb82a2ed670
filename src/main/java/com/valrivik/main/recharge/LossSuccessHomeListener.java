/*
 * Home button listener on the loss-report success page. It sends the user to the main screen
 * through MainActivity.start, using the fragment's activity.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.MainActivity;

final class LossSuccessHomeListener implements View.OnClickListener {
    final LossSuccessFragment owner;

    LossSuccessHomeListener(LossSuccessFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        // Starts the main activity instead of popping back to the loss report screen.
        MainActivity.start(this.owner.activity);
    }
}
