/*
 * Click listener for the bill list's back button; it hides the soft keyboard, then runs the
 * activity's back-press handling.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.util.helper.ActivityHelper;

class BillListBackListener implements View.OnClickListener {
    final BillListFragment fragment;

    BillListBackListener(BillListFragment billListFragment) {
        this.fragment = billListFragment;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden first, while the current screen is still showing, so it does not
        // stay open over the previous screen.
        ActivityHelper.hideKeyboard(this.fragment.activity);
        this.fragment.activity.onBackPressed();
    }
}
