/*
 * Back-button listener for ChangePhoneFragment. A click calls onBackPressed on the activity the
 * fragment cached in onCreate.
 */
package com.valrivik.main.recharge;

import android.view.View;

class ChangePhoneBackListener implements View.OnClickListener {

    final ChangePhoneFragment owner;

    ChangePhoneBackListener(ChangePhoneFragment changePhoneFragment) {
        this.owner = changePhoneFragment;
    }

    public void onClick(View v) {
        this.owner.activity.onBackPressed();
    }
}
