/*
 * Receives the IOU agreement page's network replies. Every reply ends the pending payment. Then a
 * success of request 130 goes to handleAgreeResult, and a failure becomes a toast.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.net.request.ResponseHandler;

final class IouProtocolHandler extends Handler {
    final IouProtocolFragment owner;

    IouProtocolHandler(IouProtocolFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Every branch first releases the pending payment task. On arg2 998 only what 130 is handled,
     * passing the response text to handleAgreeResult. 999 and 997 pass that text to the activity.
     */
    public void handleMessage(Message message) {
        // The cast precedes the switch, so obj must be a ResponseData even for codes that only
        // cancel.
        ResponseHandler.ResponseData response = (ResponseHandler.ResponseData) message.obj;
        switch (message.arg2) {
            case 998:
                this.owner.cancelPendingPayment();
                switch (message.what) {
                    case 130:
                        this.owner.handleAgreeResult((String) response.data);
                        // return and break both end the method here, since nothing follows the
                        // switch.
                        return;
                    default:
                        return;
                }
            case 999:
            case 997:
                this.owner.cancelPendingPayment();
                this.owner.activity.showToast((String) response.data);
                break;
            default:
                // Unknown codes still release the pending payment, so no reply leaves it waiting.
                this.owner.cancelPendingPayment();
        }

    }
}
