/*
 * Routes request results to ExamListFragment by msg.arg2. Codes 997 and 999 treat the data as an
 * error string: the handler resets the list, shows a retry view and shows a message. Code 998
 * passes the data on as ExaminationListData, and any other code is ignored.
 */
package com.valrivik.exam;

import android.os.Handler;
import android.os.Message;

import com.valrivik.data.ExaminationListData;
import com.valrivik.net.request.ResponseHandler;

class ExamHandler extends Handler{
	ExamListFragment fragment;

	ExamHandler(ExamListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so every message must carry a ResponseData in obj.
		final ResponseHandler.ResponseData responseData = (ResponseHandler.ResponseData) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			fragment.resetList();
			fragment.showErrorWithRetry((String)responseData.data);
			fragment.activity.showMessage((CharSequence) responseData.data);
			break;
		case 998:
			fragment.handleData((ExaminationListData)responseData.data);
			break;
		default:

			break;
		}
	}
}
