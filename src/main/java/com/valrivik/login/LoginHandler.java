package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

	final LoginActivity host;
	LoginHandler(LoginActivity activity){
		host = activity;
	}
	@Override
	public void handleMessage(Message msg) {
	}
	
}
