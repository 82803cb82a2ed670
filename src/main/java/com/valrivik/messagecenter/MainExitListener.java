package com.valrivik.messagecenter;

import android.app.Dialog;
import android.content.Intent;

import com.valrivik.app.baseActivity.BaseActivity;
import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;

// listener for the back key
class MainExitListener implements BaseActivity.ActivityListener {
    final MessageCenterFragment outer;

    MainExitListener(MessageCenterFragment outer) {
        this.outer = outer;
    }

    /**
     * Only onBackPressed does any work here. The other lifecycle callbacks are empty, and
     * onCreateDialog gives no dialog.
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
        // The where-from marker is reset to 0 before leaving. Unless sessionState is 1, the main
        // activity is started. False is returned whatever the session state.
        SettingsStore.getInstance().setWhereFrom(0);
        if (outer.sessionState != 1) {
            MainActivity.start(outer.mFragmentActivity);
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
