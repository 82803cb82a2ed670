/*
 * Receives request results for MessageInfoFragment and dispatches on msg.arg2, then msg.what.
 * msg.obj is cast to ResponseData before the switch, so every message must carry one.
 */
package com.valrivik.messagecenter;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.message.MessageInfoData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

/** 
 * Response handler for MessageInfoFragment.
 */

class MessageInfoHandler extends Handler {
    final MessageInfoFragment fragment;

    MessageInfoHandler(MessageInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseData data = (ResponseData) msg.obj;
        switch (msg.arg2) {
            // request succeeded
            case 998:
                // Only what 140 under arg2 998 passes the payload, cast to MessageInfoData, to
                // showInfo; other what values are ignored.
                switch (msg.what) {
                    case 140:
                        MessageInfoFragment.showInfo(fragment, (MessageInfoData) data.data);
                        break;
                    default:
                        break;
                }
                break;
            // request failed
            case 997:
            case 999:
                // The payload is cast to String for the toast, and then the load latch is
                // released.
                fragment.activity.showToast((String) data.data);
                fragment.cancelLoad();
                break;
            default:
                break;
        }
    }
}
