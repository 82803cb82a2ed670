package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

class BindHandler extends Handler {

	final WanxiaoBindFragment host;
	BindHandler(WanxiaoBindFragment bindFragmentTwo){
		host = bindFragmentTwo;
	}
	@Override
	public void handleMessage(Message msg) {
	}
}
