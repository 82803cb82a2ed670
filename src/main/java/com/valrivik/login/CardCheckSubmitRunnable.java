/*
 * Runs as a scheduled task that sends the typed card number, the page's stepNo and the stored
 * phone, card number and college code to validateIdCard, with the reply going to the fragment's
 * handler.
 */
package com.valrivik.login;

import android.util.Log;

import com.valrivik.config.SettingsStore;

class CardCheckSubmitRunnable implements Runnable {

	final CardCheckFragment host;
	CardCheckSubmitRunnable(CardCheckFragment fragment){
		host = fragment;
	}
	public void run() {
		if (host.debugMode ) {
			Log.v("", "code="+SettingsStore.getInstance().getCollagecode());
		}
		host.netRequest.validateIdCard(host.cardNo, SettingsStore.getInstance().
				getPhone(), host.stepNo, SettingsStore.getInstance().getCardNo(),SettingsStore.getInstance().getCollagecode(), host.handler, null);
	}
	
}
