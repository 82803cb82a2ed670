/*
 * Handles replies to the info request on the fragment's thread. An error's text is shown and the
 * pending task is released. Successful data reaches showDetail only when what is 143. It ignores
 * every other code.
 */
package com.valrivik.career;

import android.os.Handler;
import android.os.Message;

import com.valrivik.data.JobFairListInfoDetailData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class JobFairInfoHandler extends Handler {
    final JobFairInfoFragment owner;
    JobFairInfoHandler(JobFairInfoFragment owner) {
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
			owner.activity.showMessage((String) res.data);
			owner.cancelRequest();
			break;
		case 998:
			switch(msg.what){
				case 143:
					owner.showDetail((JobFairListInfoDetailData) res.data);
					break;
				default:
					break;
		     }
			break;
		default:
		}
		
	}
}
