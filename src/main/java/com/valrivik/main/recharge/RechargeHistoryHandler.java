/*
 * Message handler for the recharge history list. It calls completeRefresh on its fragment for each
 * message it receives.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the list refresh for any message, whatever arg2 holds.
 */
class RechargeHistoryHandler extends Handler {
	final RechargeHistoryFragment fragment;

	RechargeHistoryHandler(RechargeHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int code = msg.arg2;

		fragment.completeRefresh();
	}
}
