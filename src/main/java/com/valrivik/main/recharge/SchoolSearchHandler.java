/*
 * Turns school search replies into SchoolSearchFragment updates. On failure it hides empty
 * results, the loading view and the pending task, then reports the message. On success it shows
 * the school list or passes the step reply on.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.baseData.list.SchNameList;
import com.valrivik.net.request.ResponseHandler.ResponseData;
import com.service.api.college.model.StepResponseData;

class SchoolSearchHandler extends Handler {
	
	final SchoolSearchFragment fragment;
	
	SchoolSearchHandler(SchoolSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		ResponseData rData = (ResponseData) msg.obj;
		// arg2 gives the outcome: 997 and 999 are failures, 998 is success. On success, what
		// selects the request: 102 is the school list, 149 is the step reply. On failure
		// rData.data must be a String.
		switch (msg.arg2) {
		case 997:
		case 999:
		{
			// 请求失败
			if (!(fragment.schoolData != null && fragment.schoolData.items != null && fragment.schoolData.items.size() > 0)) {
				fragment.hideResultViews();
			}
			fragment.hideLoading();
			fragment.cancelPending();
			// The same text is both shown as a toast and passed to showErrorWithRetry.
			fragment.activity.showToast((String) rData.data);
			fragment.showErrorWithRetry((String) rData.data);
		}
			break;
		case 998:
		{
			switch (msg.what) {
			case 102:
			{
				// 获取到学校列表
				SchNameList results = (SchNameList) rData.data;
				fragment.showSchools(results);
			}
			// return skips the outer break; the method ends either way.
			return;
			
			case 149:
			{
				// 选择学校之后的回答
				StepResponseData data = (StepResponseData) rData.data;
				fragment.handleResponse(data);
			}
			return;
			default:
				return;
			}
		}
		default:
			break;
		}
	}
}
