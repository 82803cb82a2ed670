/*
 * Sends the password change from the task scheduler and picks the request by the stored current
 * system: 1 uses CampusRequests.submitOldPwdChange, any other value a new CardRequest. Both take
 * the token and the untrimmed EditText text, and both deliver replies to the fragment's handler.
 */
package com.valrivik.main.recharge;

import android.os.Build;
import android.util.Log;

import com.valrivik.net.request.CardRequest;
import com.valrivik.config.SettingsStore;

class SubmitPasswordRunnable implements Runnable {

	final ModifyPasswordFragment owner;

	SubmitPasswordRunnable(ModifyPasswordFragment o) {
		owner = o;
	}

	public void run() {
		// debugLog is false unless changed, so nothing is logged by default.
		if (owner.debugLog) {
			Log.v("TAG",
					(new StringBuilder(
							"Setting.getPreferences().getCurrentSystem()"))
							.append(SettingsStore.getInstance().getCurrentSystem())
							.toString());
			// password values are masked so they never reach the log
			Log.v("TAG", (new StringBuilder("新密码")).append("***")
					.append("旧密码").append("***")
					.toString());
		}
		if (SettingsStore.getInstance().getCurrentSystem() == 1) {
			owner.netClient.submitOldPwdChange(SettingsStore.getInstance().getToken(),
					owner.oldPasswordInput.getText().toString(), owner.newPasswordInput
							.getText().toString(), owner.handler, null);
		} else {
			// Also sends the OS release and device model, and takes the new password before the
			// old one, the reverse of the other branch.
			new CardRequest(
					owner.activity).changePassword(SettingsStore.getInstance()
					.getToken(), Build.VERSION.RELEASE,
					Build.MODEL, owner.newPasswordInput.getText()
							.toString(), owner.oldPasswordInput.getText()
							.toString(), owner.handler, null);
		}
	}

}
