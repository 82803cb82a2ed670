/*
 * On every message, whatever it carries, redraws the fragment's reply list and swaps the page's
 * loading state for its content.
 */
package com.valrivik.main.feedback;

import android.os.Handler;
import android.os.Message;

class FragmentReplyHandler extends Handler {
    final FeedbackFragment fragment;

    FragmentReplyHandler(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.adapter.notifyDataSetChanged();
        fragment.pageLayout.showContent();
    }
}
