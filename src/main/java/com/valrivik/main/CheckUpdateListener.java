/*
 * Umeng update callback held for a MeFragment. It shows the SDK's update dialog when a new version
 * exists, or a long toast with the check-refresh string when there is none, and uses the
 * fragment's activity for both.
 */
package com.valrivik.main;

import android.widget.Toast;

import com.thinkjoy.valrivik.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Handles the result of the update check that MeFragment.checkUpdate starts.
 */
class CheckUpdateListener implements UmengUpdateListener {

    /**
     * Both branches read fragment.activity when the result arrives, so it must still be set then.
     */
    final MeFragment fragment;

    CheckUpdateListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case UpdateStatus.Yes:
                // The update SDK shows its own dialog when a new version exists.
                UmengUpdateAgent.showUpdateDialog(fragment.activity, updateInfo);
                break;
            case UpdateStatus.No:
                Toast.makeText(fragment.activity,
                        R.string.xml_str_check_refresh, Toast.LENGTH_LONG)
                        .show();
                // After a "no update" result the listener is removed so it does not outlive this
                // check. Other statuses leave it registered.
                UmengUpdateAgent.setUpdateListener(null);
                break;
            // Any other status shows nothing to the user.
            default:
                break;

        }
    }
}
