/*
 * Runs on the handler's thread and, for a message whose what is 0, reads the SMS code through
 * ActivityHelper into the bind fragment's auth code field.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.util.helper.ActivityHelper;

class AuthCodeHandler extends Handler {

	final WanxiaoBindFragment host;
	AuthCodeHandler(WanxiaoBindFragment fragment){
		host = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: 
			try {
			    // The code is stored on the fragment before display, so BindRunnable later sends
			    // the same value; if either step throws, the exception is caught and ignored and
			    // the field keeps its text.
			    host.authCode = ActivityHelper.readSmsCode(host.hostActivity, "", String.valueOf(6));
				host.authCodeEdit.setText(host.authCode);
		   }catch(Exception e ) {
		   }
			break;
		default:
			break;
		}
	
	}
	
}
