package com.valrivik.main;

import android.os.Handler;
import android.os.Message;

import com.valrivik.net.request.ResponseHandler.ResponseData;

/**
 * Receives the replies to the registration upload; every message is ignored.
 */
class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseData responseData = (ResponseData) msg.obj;
		switch (msg.arg2) {
		default:
			return;
		}
	}
}
