/*
 * Calls completeRefresh on the SchoolSearchFragment for every message it receives, whatever the
 * message's what and arguments.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final SchoolSearchFragment fragment;
	
	RefreshHandler (SchoolSearchFragment fragment)  {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		int ret = msg.arg2;
		
		fragment.completeRefresh();
	}
}
