/*
 * Routes replies for the password screen by msg.arg2. 998 passes the ApiResponse payload to
 * handleResponse. 997 and 999 release the task and toast the payload as text. Any other value only
 * releases the task.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.net.request.ResponseHandler.ResponseData;
import com.valrivik.network.json.ApiResponse;

class ModifyPasswordHandler extends Handler {

	final ModifyPasswordFragment owner;

	ModifyPasswordHandler(ModifyPasswordFragment o) {
		super();
		owner = o;
	}

	public void handleMessage(Message msg) {
		ResponseData data = (ResponseData) msg.obj;

		switch (msg.arg2) {
		case 998: // 如果成功则跳转
			owner.handleResponse((ApiResponse) data.data);
			break;
		case 999:
		case 997: // 错误的时候提示
			owner.cancelTask();
			owner.activity.showToast((String) data.data);
			break;
		default:
			owner.cancelTask();
			break;
		}

	}

}
