/*
 * Receives the card check reply on the handler's thread as ResponseData in msg.obj and routes it
 * by msg.arg2, then msg.what, into CardCheckFragment.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class CardCheckHandler extends Handler {

	final CardCheckFragment host;
	CardCheckHandler(CardCheckFragment fragment){
		host = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		ResponseData responseData = (ResponseData) msg.obj;
        switch (msg.arg2) {
            // 997 and 999 carry a message to show, 998 carries the result data
            case 997:
            case 999:
            	// Message replies close the dialog and show the text as a toast.
            	host.dismissDialog();
            	host.hostActivity.showToast((String) responseData.data);
                break;
            case 998:
                switch (msg.what) {
                // Only what 135 is acted on; its LoginData goes to handleLoginData, which closes
                // the dialog itself.
                case 135:
                    host.handleLoginData((LoginData)responseData.data);
                    break;
                default:
                    break;
                }
                break;
            // Other arg2 values are ignored and leave the dialog open.
            default:
                break;
        }
	}
	
}
