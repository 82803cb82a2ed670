package com.valrivik.messagecenter;

import android.view.View;

import com.valrivik.main.common.CommActivity;

class InfoBackClickListener implements View.OnClickListener {
    final MessageInfoFragment outer;

    InfoBackClickListener(MessageInfoFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Close this page first, then reopen the message center unless userType is 1.
        outer.closePage();
        if (outer.userType != 1) {
            CommActivity.startMessageCenter(outer.activity);
        }
    }
}
