/*
 * Scheduled task that sends the stored phone, card number and college code with both typed
 * passwords, read at run time, to submitCardPwdReset; the reply goes to the fragment's handler.
 */
package com.valrivik.login;

import com.valrivik.config.SettingsStore;

class PasswordSubmitRunnable implements Runnable {

	final ChangePasswordFragment host;
	PasswordSubmitRunnable(ChangePasswordFragment fragment){
		host = fragment;
	}
	public void run() {
		host.requestClient.submitCardPwdReset(SettingsStore.getInstance().
				getPhone(), host.newPwdInput.getText().toString(), host.confirmPwdInput.getText().toString(), 
				SettingsStore.getInstance().getCardNo(), SettingsStore.getInstance().getCollagecode(), host.handler, null);
		
	}
}
