/*
 * Handler bound to a LoginActivity; handleMessage ignores every message, so anything posted to it
 * has no effect.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

class LoginCountdownHandler extends Handler {

	final LoginActivity host;
	LoginCountdownHandler(LoginActivity activity){
		host = activity;
	}
	@Override
	public void handleMessage(Message msg) {
	}
	
}
