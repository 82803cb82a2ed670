package com.valrivik.main.recharge;

import android.view.View;

/**
 * Back button handler for the about page. It relies on fragment.activity having been set in
 * AboutFragment2.onCreate.
 */
class AboutBackListener implements View.OnClickListener {
    final AboutFragment2 fragment;

    AboutBackListener(AboutFragment2 aboutFragment2) {
        this.fragment = aboutFragment2;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
