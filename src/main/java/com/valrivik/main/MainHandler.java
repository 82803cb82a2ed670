/*
 * Handler given to the push-token upload; every message returns at once without any effect.
 */
package com.valrivik.main;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg2) {
		default:
			return;
		}
	}
}
