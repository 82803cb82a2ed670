/*
 * Back listener attached to the version introduction page frame through setBackClickListener. It
 * passes the click to the activity's onBackPressed.
 */
package com.valrivik.main.recharge;

import android.view.View;

/**
 * Back button handler for the version introduction page. It relies on fragment.activity having
 * been set in VersionIntroFragment.onCreate.
 */
class VersionIntroBackListener implements View.OnClickListener {
    final VersionIntroFragment fragment;

    VersionIntroBackListener(VersionIntroFragment versionIntroFragment) {
        this.fragment = versionIntroFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
