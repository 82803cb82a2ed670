/*
 * Handles replies to the recharge request. For codes 997 and 999 it releases the pending request
 * and shows data.data as a toast. For 998 with what 126 it releases it and passes data.data's
 * string form to launchPayment. Any other arg2 value does nothing.
 */
package com.valrivik.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.net.request.ResponseHandler.ResponseData;

class RechargeNetworkHandler extends Handler
{
	final RechargeFragment fragment;
	
	RechargeNetworkHandler(RechargeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		ResponseData data = (ResponseData) msg.obj;
		switch(msg.arg2)
		{
		case 997:
		case 999:// 有错误信息，直接提示
			fragment.cancelPendingRequest();
			// data.data must be a String on these codes, or the cast throws.
			fragment.activity.showToast((String) data.data);
			break;
		case 998:
			fragment.cancelPendingRequest();
			switch (msg.what) {
			// 返回支付用的charge
			case 126:
				fragment.launchPayment(data.data.toString());
				return;
			default:
				return;
			}
		default:
			break;
		}

	}
}
