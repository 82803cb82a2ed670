/*
 * Passes replies to the network-type request on to NetTypeFragment. arg2 998 casts the payload to
 * an ArrayList of OptionNetTypeData and hands it to showNetTypes, whatever msg.what is. Codes 997
 * and 999 read the payload as a String, toast it, and pass it to both showError and
 * showErrorWithRetry. Any other code is ignored.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.OptionNetTypeData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

import java.util.ArrayList;

class NetTypeHandler extends Handler {
	final NetTypeFragment owner;

	NetTypeHandler(NetTypeFragment netTypeFragment) {
		owner = netTypeFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseData resData = (ResponseData) msg.obj;
		int code = msg.arg2;
		switch (code) {

		// 998: 返回数据
		case 998:
			ArrayList<OptionNetTypeData> typesData = (ArrayList<OptionNetTypeData>) resData.data;
			owner.showNetTypes(typesData);
			break;

		// 997, 999: 返回错误信息
		case 997:

		case 999:
			owner.activity.showToast((String) resData.data);
			owner.showError((String) resData.data);
			owner.showErrorWithRetry((String) resData.data);
			break;
		default:
			break;
		}
	}
};
