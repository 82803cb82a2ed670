/*
 * Routes request replies to CampusServiceFragment by msg.arg2. Code 998 carries
 * CampusServiceListData for showServices. Codes 997 and 999 carry a message string, which is shown
 * both as a retryable error and as a toast. Other codes are ignored.
 */
package com.valrivik.career;

import android.os.Handler;
import android.os.Message;

import com.valrivik.data.CampusServiceListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class ServiceHandler extends Handler {

	final CampusServiceFragment owner;
	
	ServiceHandler(CampusServiceFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ResponseData rdata = (ResponseData) msg.obj;
		switch (msg.arg2) {
		case (998):
			owner.showServices((CampusServiceListData) rdata.data);
			break;
		case (997):
		case (999):
			owner.showContent();
			owner.showErrorWithRetry((String)rdata.data);
			owner.activity.showToast((String)rdata.data);
			break;
		}
	}

}
