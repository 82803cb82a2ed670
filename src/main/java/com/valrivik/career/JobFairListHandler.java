/*
 * Handles list replies on the fragment's thread. On error it steps page back, so page 3 failing
 * returns to 2 and the next pull-up retries 3, then shows the error. On success it passes the data
 * to showResult. completeRefresh runs for every message.
 */
package com.valrivik.career;

import android.os.Handler;
import android.os.Message;

import com.valrivik.data.JobFairListInfoData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class JobFairListHandler extends Handler {
    final JobFairListFragment owner;
    JobFairListHandler(JobFairListFragment owner) {
        super();
        this.owner = owner;
    }

	@Override
	public void handleMessage(Message msg) {
		ResponseData res = (ResponseData) msg.obj;
		// arg2: 998 carries the result, 997 and 999 carry an error message
		switch (msg.arg2) {
		case 997:
		case 999:
			if(owner.page > 1) {
				owner.page--;
			}
			owner.titleBar.showContent();
			owner.showError((String) res.data);
			break;
		case 998:
			owner.showResult((JobFairListInfoData) res.data);
			break;
		default:
		}
		owner.completeRefresh();
	}
}
