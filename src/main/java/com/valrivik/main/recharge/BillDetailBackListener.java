/*
 * Click listener for the bill detail page's back button; it runs the hosting activity's back-press
 * handling through the fragment's activity field.
 */
package com.valrivik.main.recharge;

import android.view.View;

class BillDetailBackListener implements View.OnClickListener {
    final BillDetailFragment fragment;

    BillDetailBackListener(BillDetailFragment billDetailFragment) {
        this.fragment = billDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity field is assigned in onCreate, so this relies on the click
        // coming after the fragment was created.
        this.fragment.activity.onBackPressed();
    }
}
