package com.valrivik.career;

import android.os.Handler;
import android.os.Message;

import com.valrivik.data.JobFairListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class JobFairHandler extends Handler {

	final JobFairFragment owner;
	
	JobFairHandler(JobFairFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ResponseData rdata = (ResponseData) msg.obj;
		switch (msg.arg2) {
		
		case (998):
			owner.showList((JobFairListData) rdata.data);
			break;
			
		case (997):
		case (999):
			// Undoes the advance from onPullUpRefresh so the next pull-up retries the same page.
			// Page never drops below 1.
			if (owner.page > 1) {
				owner.page--;
			}
			// The page leaves its loading state, so the error view (or the rows) can be seen.
			owner.pageLayout.showContent();
			owner.showError((String)rdata.data);
			break;
		}
		
		// Ends the refresh indicator for every message, including unknown codes.
		owner.completeRefresh();
	}
	
}
