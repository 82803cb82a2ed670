/*
 * Single click handler for the profile page, choosing by view id between going back, fetching the
 * avatar, changing the phone and confirming exit.
 */
package com.valrivik.main.recharge;

import android.text.TextUtils;
import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.CustomAlertDialog;
import com.thinkjoy.valrivik.R;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoFragment owner;

    UserInfoClickListener(UserInfoFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fh_page_back:
                owner.activity.onBackPressed();
                break;
            case R.id.linear_userinfo_headerimag:
                // TextUtils.isEmpty treats a null token like an empty one, so without a saved
                // token the login screen opens instead.
                if (!TextUtils.isEmpty(SettingsStore.getInstance().getToken())) {
                    owner.fetchAvatar(owner.headerImage);
                } else {
                    CommActivity.startOneLogin(owner.activity);
                }
                break;
            case R.id.linear_userinfo_phone:
                CommActivity.startChangePhone(owner.activity);
                break;
            case R.id.bn__me_exit:
                // A new dialog is built per tap; both buttons receive this listener, so they reach
                // the fragment through owner.owner, and LogoutConfirmListener performs the logout.
                new CustomAlertDialog(owner.activity).build().setTitle(owner.getString(R.string.xml_str_dialog_tip)).setMessage(owner.getString(R.string.xml_str_dialog_exit_note))
                        .setPositiveButton(owner.getString(R.string.xml_str_confirm), new LogoutConfirmListener(this)).setNegativeButton(owner.getString(R.string.xml_str_cancel), new LogoutCancelListener(this)).show();
                break;
        }
    }
}
