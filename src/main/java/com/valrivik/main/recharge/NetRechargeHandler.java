/*
 * Routes replies for NetRechargeFragment by msg.arg2. 998 releases the pending task, then
 * dispatches by msg.what: 114 goes to handleBalanceList and 115 to handleRechargeResult. 997 and
 * 999 release the task and toast the payload as text. Other values are ignored and the task is not
 * released.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.NetRechargeData;
import com.valrivik.main.data.NetRechargeListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class NetRechargeHandler extends Handler {

	final NetRechargeFragment owner;

	NetRechargeHandler(NetRechargeFragment o) {
		super();
		owner = o;
	}

	public void handleMessage(Message msg) {
		ResponseData data = (ResponseData) msg.obj;
		
		switch (msg.arg2) {
		case 998:
			owner.cancelPendingTask();
			switch (msg.what) {
			case 114: // 加载余额
				owner.handleBalanceList((NetRechargeListData) data.data);
				break;
			case 115: // 网费充值
				owner.handleRechargeResult((NetRechargeData) data.data);
				break;
			default:
				break;
			}
			break;
		case 999:
		case 997: // 错误的时候提示
			owner.cancelPendingTask();
			owner.activity.showToast((String) data.data);
			break;
		default:
			break;
		}
	}

}
