/*
 * Carries the entered bind fields to a TaskScheduler job that calls CardRequest.bindCard with the
 * device OS release and model, the stored college code and phone, and the fragment's current auth
 * code; the reply goes to the fragment's bindHandler.
 */
package com.valrivik.login;

import android.os.Build;

import com.valrivik.config.SettingsStore;

class BindRunnable implements Runnable {

	final WanxiaoBindFragment host;
	private final String password;
	private final String cardNum;
	private final String idCard;
	private final String idCardRepeat;
	BindRunnable(WanxiaoBindFragment fragment, String password, String cardNum, String idCard, String idCardRepeat){
		host = fragment;
		this.password = password;
		this.cardNum = cardNum;
		this.idCard = idCard;
		this.idCardRepeat = idCardRepeat;
	}

	public void run() {
		host.bindRequest.bindCard(Build.VERSION.RELEASE, Build.MODEL,
		SettingsStore.getInstance().getCollagecode(), host.authCode,
				SettingsStore.getInstance().getPhone(), password, cardNum, idCard,
				idCardRepeat, host.bindHandler, null);
	}
	
}
