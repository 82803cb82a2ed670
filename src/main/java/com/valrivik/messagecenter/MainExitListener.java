/*
 * Back-key listener for MessageCenterFragment. All lifecycle callbacks are empty and
 * onCreateDialog returns null, so only onBackPressed does anything.
 */
package com.valrivik.messagecenter;

import android.app.Dialog;
import android.content.Intent;

import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;

// listener for the back key
class MainExitListener implements BaseActivity.ActivityListener {
    /**
     * Supplies the whereFrom value and mFragmentActivity that onBackPressed reads.
     */
    final MessageCenterFragment fragment;

    MainExitListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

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
        // The where-from marker is reset to 0 before leaving. Unless whereFrom is 1, the main
        // activity is started. False is returned whatever the session state.
        SettingsStore.getInstance().setWhereFrom(0);
        // This reads the fragment's own whereFrom field, not the stored value just reset to 0, so
        // the reset above does not change this check.
        if (fragment.whereFrom != 1) {
            MainActivity.start(fragment.mFragmentActivity);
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
