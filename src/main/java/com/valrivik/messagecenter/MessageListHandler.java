/*
 * Receives list request results for MessageCenterFragment. For arg2 998 it passes the
 * MessageCenterItemList to showMessages; 997 and 999 show the content area, a toast and an error,
 * and step the page back.
 */
package com.valrivik.messagecenter;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.message.MessageCenterItemList;
import com.valrivik.net.request.ResponseHandler.ResponseData;

/** 
 * Response handler for MessageCenterFragment.
 */

class MessageListHandler extends Handler {
    final MessageCenterFragment fragment;

    MessageListHandler(MessageCenterFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseData data = (ResponseData) msg.obj;
        switch (msg.arg2) {
        // request succeeded
        case 998:
            fragment.showMessages((MessageCenterItemList) data.data);
            break;
        // request failed
        case 997:
        case 999:
            fragment.rootViewManager.showContent();
            fragment.mFragmentActivity.showToast((String) data.data);
            // pageIndex is decremented only when above 1: a failure on page 3 leaves 2, and a
            // failure on page 1 leaves 1.
            if (fragment.pageIndex > 1) {
                fragment.pageIndex--;
            }
            fragment.showError((String) data.data);
            break;
        default:
            break;
        }
        // Runs after every branch, including unrecognised arg2 values.
        fragment.completeRefresh();
    }
}
