/*
 * Turns replies to the bind request into page actions: failure codes show the carried text and
 * release the progress latch, while a result code passes LoginData on to the fragment.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.LoginData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class BindCardHandler extends Handler {
    final BindCardFragment outer;

    BindCardHandler(BindCardFragment outer) {
        super();
        this.outer = outer;
    }

    public void handleMessage(Message msg) {
        // msg.obj must be a ResponseData; its data is a String on failure and a LoginData for
        // request 138.
        ResponseData data = (ResponseData) msg.obj;
        switch (msg.arg2) {
            case 997: // failure: the response carries a message to show
                outer.activity.showToast((String) data.data);
                outer.cancelLoginTask();
                break;
            case 998: // the response carries the result
                // Any other request code, or any other arg2 value, is ignored and leaves the latch
                // held.
                switch (msg.what) {
                    case 138:
                        outer.handleLoginResult((LoginData) data.data);
                        break;
                }
                break;
            case 999: // failure: the response carries a message to show
                outer.activity.showToast((String) data.data);
                outer.cancelLoginTask();
                break;
        }
    }
}
