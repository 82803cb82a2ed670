/*
 * Handles the feedback page's back button by passing the click on to the hosting activity's
 * back-press handling.
 */
package com.valrivik.main.feedback;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    BackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	fragment.activity.onBackPressed();

    }
}
