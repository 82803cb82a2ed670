package com.valrivik.messagecenter;

import android.view.View;

import com.valrivik.main.common.CommActivity;

class InfoBackClickListener implements View.OnClickListener {
    final MessageInfoFragment fragment;

    InfoBackClickListener(MessageInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Close this page first, then reopen the message center unless whereFrom is 1.
        fragment.closePage();
        if (fragment.whereFrom != 1) {
            CommActivity.startMessageCenter(fragment.activity);
        }
    }
}
