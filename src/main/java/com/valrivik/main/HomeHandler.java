/*
 * Receives request results on the thread that built the fragment and dispatches them to
 * HomeFragment. msg.obj is cast to ResponseData for every message, before arg2 is checked.
 */
package com.valrivik.main;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.BanlanceData;
import com.valrivik.main.data.MainUpdateList;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class HomeHandler extends Handler {
	final HomeFragment fragment;

	HomeHandler(HomeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseData responseData = (ResponseData) msg.obj;
		// arg2 997 and 999 carry a message string, shown through showToast(). arg2 998 carries data routed
		// by msg.what.
		switch (msg.arg2) {
			case 997:
			case 999:
				fragment.activity.showToast((String) responseData.data);
				break;
			case 998:
				switch (msg.what) {
					// Codes 108 and 151 both cast to BanlanceData and share updateBalance; any
					// other code under 998 is ignored.
					case 108:
						fragment.updateBalance((BanlanceData) responseData.data);
						break;
					case 121:
						fragment.handleUpdateResult((MainUpdateList) responseData.data);
						break;
					case 151:
						fragment.updateBalance((BanlanceData) responseData.data);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

}
