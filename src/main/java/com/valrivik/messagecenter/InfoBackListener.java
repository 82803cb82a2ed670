package com.valrivik.messagecenter;

import android.app.Dialog;
import android.content.Intent;

import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.main.common.CommActivity;

// listener for the back key
class InfoBackListener implements BaseActivity.ActivityListener {
    final MessageInfoFragment fragment;

    InfoBackListener(MessageInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onBackPressed does any work; the other callbacks are empty.
     */
    @Override
    public void onLowMemory() {

    }

    @Override
    public void onStop(BaseActivity baseActivity) {

    }

    @Override
    public void onDestroy(BaseActivity baseActivity) {

    }

    @Override
    public void onStart(BaseActivity baseActivity) {

    }

    @Override
    public void onResume(BaseActivity baseActivity) {

    }

    @Override
    public void onActivityResult(BaseActivity baseActivity, int requestCode, int resultCode,
                  Intent data) {

    }

    @Override
    public void onPause(BaseActivity baseActivity) {

    }

    @Override
    public void onCreate(BaseActivity baseActivity) {

    }

    @Override
    public boolean onBackPressed() {
        // This follows the same rule as the title bar back button: the message center is started
        // again unless whereFrom is 1. Unlike that button, it does not close the page, and it
        // always returns false.
        if (fragment.whereFrom != 1) {
            CommActivity.startMessageCenter(fragment.activity);
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public Dialog onCreateDialog(int dialogId) {
        return null;
    }

}
