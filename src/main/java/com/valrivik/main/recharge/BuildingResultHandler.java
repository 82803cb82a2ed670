/*
 * Turns the network layer's Message replies to the building request into calls on
 * BuildingFragment. arg2 picks success or error. On success, only a message whose what is 110
 * passes its DormItemListData payload to showResult. On error, the payload is read as a String:
 * the views are cleared, the text is toasted, and the text is shown with a retry option.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.DormItemListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class BuildingResultHandler extends Handler {
	final BuildingFragment owner;

	BuildingResultHandler(BuildingFragment buildingFragment) {
		owner = buildingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseData response = (ResponseData) msg.obj;
		int code = msg.arg2;
		switch (code) {
		// 998: 返回数据
		case 998:
			switch (msg.what) {
			case 110:
				DormItemListData dormData = (DormItemListData) response.data;

				owner.showResult(dormData);

				break;
			default:
				break;
			}
			break;

		// 997, 999: 返回错误信息
		case 997:

		case 999:
			owner.clearViews();
			owner.activity.showToast((String) response.data);
			owner.showErrorWithRetry((String) response.data);
			break;
		default:
			break;
		}
	}
}
