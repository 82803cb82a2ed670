package com.valrivik.login;

import android.os.Build;

import com.valrivik.config.SettingsStore;

class BindRunnable implements Runnable {

	final WanxiaoBindFragment host;
	private final String authCode;
	private final String pwd;
	private final String idCard;
	private final String idCardRepeat;
	BindRunnable(WanxiaoBindFragment bindFragmentTwo, String authCode, String pwd, String idCard, String idCardRepeat){
		host = bindFragmentTwo;
		this.authCode = authCode;
		this.pwd = pwd;
		this.idCard = idCard;
		this.idCardRepeat = idCardRepeat;
	}

	public void run() {
		host.bindRequest.bindCard(Build.VERSION.RELEASE, Build.MODEL,
		SettingsStore.getInstance().getCollagecode(), host.authCode,
				SettingsStore.getInstance().getPhone(), authCode, pwd, idCard,
				idCardRepeat, host.bindHandler, null);
	}
	
}
