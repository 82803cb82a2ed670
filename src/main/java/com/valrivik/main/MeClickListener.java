/*
 * Handles clicks on the profile page's header row, avatar, quick-login text and three menu
 * entries. Each click opens login, user info, feedback, the update check or about through
 * CommActivity. The login checks read the token from SettingsStore, and an empty token counts as
 * logged out.
 */
package com.valrivik.main;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.thinkjoy.valrivik.R;

class MeClickListener implements View.OnClickListener {

    final MeFragment fragment;

    MeClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_layout_me01:
                // When logged out, the login screen opens and setParamMe(1) is stored; when logged
                // in, user info opens. The avatar case below repeats this exactly.
                if (SettingsStore.getInstance().getToken().equals("")) {

                    CommActivity.startOneLogin(fragment.activity);
                    SettingsStore.getInstance().setParamMe(1);

                } else {
                    CommActivity.startUserInfo(fragment.activity);
                }
                break;
            case R.id.circle_me_user_imag:
                if (SettingsStore.getInstance().getToken().equals("")) {
                    CommActivity.startOneLogin(fragment.activity);
                    SettingsStore.getInstance().setParamMe(1);

                } else {
                    CommActivity.startUserInfo(fragment.activity);
                }
                break;

            case R.id.tv_me_kuaisudenglu:
                // setParamMe(1) is stored before login starts here, and afterwards closePage is
                // called on the fragment.
                SettingsStore.getInstance().setParamMe(1);
                CommActivity.startOneLogin(fragment.activity);
                fragment.closePage();
                break;
            case R.id.fram_layout_me02:
                CommActivity.startFeedback(fragment.activity);
                break;
            case R.id.fram_layout_me03:
                // Runs a forced update check through the fragment, which installs CheckUpdateListener
                // first.
                fragment.checkUpdate();
                break;
            case R.id.fram_layout_me04:
                CommActivity.startAbout(fragment.activity);
                break;
            default:
                break;
        }
    }
}
