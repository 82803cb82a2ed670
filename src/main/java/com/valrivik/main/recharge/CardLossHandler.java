/*
 * Main-thread handler for the card loss request result. The response code in arg2 selects the
 * path. 997 and 999 release the request and toast the returned message. 998 releases the request,
 * then shows the success toast or a fixed failure toast, depending on the boolean flag in the
 * response.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valrivik.main.data.BooleanFlagData;
import com.valrivik.net.request.ResponseHandler;

class CardLossHandler extends Handler {
    final CardLossFragment fragment;

    CardLossHandler(CardLossFragment cardLossFragment) {
        this.fragment = cardLossFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseHandler.ResponseData data = (ResponseHandler.ResponseData) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                // The request handle is released on both failure and success, so a later confirm
                // tap starts clean.
                this.fragment.cancelRequest();
                this.fragment.activity.showToast(((String) data.data));
                return;
            case 998:
                this.fragment.cancelRequest();
                // data.data is expected to be BooleanFlagData for this code; a different type
                // would fail the cast.
                if (this.fragment.isSuccess((BooleanFlagData) data.data).booleanValue()) {
                    this.fragment.showSuccessToast();
                    return;
                } else {
                    Toast.makeText(this.fragment.activity, "挂失失败", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
        }
    }
}
