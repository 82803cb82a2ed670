/*
 * Turns a payment outcome code from RechargeFragment.onActivityResult into UI actions. It always
 * releases the pending request first. For what 0 it records success and closes the page, for 1 or
 * 2 it shows an error or cancel toast, and any other value does nothing more.
 */
package com.valrivik.recharge;

import android.os.Handler;
import android.os.Message;

import com.thinkjoy.valrivik.R;

/**
 * 
 * @Description:支付结果的处理，无论是支付成功、失败还是取消都在主线程中处理
 */
class PayResultHandler extends Handler {

	final RechargeFragment fragment;

	PayResultHandler(RechargeFragment rechargeFragment) {
		fragment = rechargeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.cancelPendingRequest();
		switch (msg.what) {
		case 0:
			fragment.onPaySuccess();
			fragment.closePage();
			break;
		case 1:
			fragment.activity.showToast(fragment
					.getString(R.string.xml_str_chongzhi_error));
			break;
		case 2:
			fragment.activity.showToast(fragment
					.getString(R.string.xml_str_chongzhi_cancel));
			break;
		default:
			break;
		}
	}

}
