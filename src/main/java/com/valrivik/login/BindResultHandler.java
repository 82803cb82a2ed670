/*
 * Receives bind-page replies on the handler's thread as ResponseData in msg.obj and routes them by
 * msg.arg2, then msg.what, back into WanxiaoBindFragment. Message replies close the loading dialog
 * and toast the text, and a 150 reply hands its BindCardResult to handleBindResult.
 */
package com.valrivik.login;

import android.os.Handler;
import android.os.Message;

import com.card.bind.data.model.BindCardResult;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class BindResultHandler extends Handler {

	final WanxiaoBindFragment host;
	BindResultHandler(WanxiaoBindFragment fragment){
		host = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		ResponseData responseData = (ResponseData) msg.obj;
        switch (msg.arg2) {
            // 997 and 999 carry a message to show, 998 carries the result data
            case 997:
            case 999:
            	host.dismissLoading();
            	host.hostActivity.showToast((String) responseData.data);
                break;
            case 998:
                switch (msg.what) {
                case 150:
                    host.handleBindResult((BindCardResult)responseData.data);
                    break;
                // A 998 reply with any other what leaves the loading dialog open.
                default:
                    break;
                }
                break;
            default:
            	// Any other arg2 only closes the loading dialog.
            	host.dismissLoading();
                break;
        }
	}
	
}
