/*
 * Logs the user out from the exit dialog: sends a logoutEquipment request with the token, disables
 * push, wipes settings except a few values, then restarts MainActivity and closes the profile
 * page.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.MainActivity;
import com.valrivik.net.request.CampusRequests;
import com.umeng.message.PushAgent;

class LogoutConfirmListener implements View.OnClickListener {
    final UserInfoClickListener owner;

    LogoutConfirmListener(UserInfoClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        CampusRequests netRequest = new CampusRequests(owner.owner.activity);
        // No handler or tag is given, so the reply is not observed here; the token is read before
        // clearAll wipes it.
        netRequest.logoutEquipment(SettingsStore.getInstance().getToken(), null, null);

        PushAgent.getInstance(owner.owner.activity).disable();

        // Phone and temp code are read before clearAll so they survive the wipe.
        String phone = SettingsStore.getInstance().getPhone();
        String code = SettingsStore.getInstance().getTempCode();

        SettingsStore.getInstance().clearAll();

        SettingsStore.getInstance().setTempCode(code);
        SettingsStore.getInstance().setIStart(1);
        SettingsStore.getInstance().setMainUpdate(1);
        SettingsStore.getInstance().setMainState("0");
        SettingsStore.getInstance().setPhone(phone);
        SettingsStore.getInstance().setIShowNote(0);
        MainActivity.start(owner.owner.activity);
        owner.owner.closePage();
    }
}
