/*
 * Routes result messages for ChangePasswordFragment by arg2: 997 or 999 release the pending
 * request, while 998 passes the LoginData payload to handleLoginResult only when what is 136.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class ChangePasswordHandler extends Handler {
	final ChangePasswordFragment owner;

	ChangePasswordHandler(ChangePasswordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseData responseData = (ResponseData) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			owner.cancelRequest();
			break;
		case 998:
			switch (msg.what) {
			case 136:
				owner.handleLoginResult((LoginData) responseData.data);
				break;
			}
			break;
		}
	}
}
