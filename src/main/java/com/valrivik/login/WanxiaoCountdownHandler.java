/*
 * Handler bound to a WanxiaoBindFragment; handleMessage does nothing, so every message it receives
 * is dropped.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

class WanxiaoCountdownHandler extends Handler {

	final WanxiaoBindFragment host;
	WanxiaoCountdownHandler(WanxiaoBindFragment fragment){
		host = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
	}
}
