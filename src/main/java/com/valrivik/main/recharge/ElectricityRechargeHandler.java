/*
 * Passes network replies for the electricity recharge page to its fragment. A failure becomes a
 * toast, and a successful payment reply goes to handlePaymentResult.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.HousePayment;
import com.valrivik.net.request.ResponseHandler;

/**
 * Handles network replies for the recharge page. The latch is released for every reply before its
 * code is read, so an error also ends the pending submission.
 */
class ElectricityRechargeHandler extends Handler {
	final ElectricityRechargeFragment fragment;

	ElectricityRechargeHandler(ElectricityRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseHandler.ResponseData data = (ResponseHandler.ResponseData) msg.obj;

		fragment.cancelPendingTask();

		switch (msg.arg2) {
		// 返回出错时显示提示文字
		case 997:
		case 999:
			// On failure data.data must be a String; any other type throws ClassCastException.
			fragment.activity.showToast((String) data.data);
			break;
		// 请求成功, 113 为电费支付结果
		case 998:
			switch (msg.what) {
			case 113:
				// Only what 113 is acted on. Other successful replies are dropped after the
				// pending task has already been cancelled.
				fragment.handlePaymentResult((HousePayment) data.data);
				break;
			default:
			}
			break;
		// Other codes are ignored.
		default:
		}
	}
}
