/*
 * Delivers CampusRequests replies to CetRechargeFragment for both its list request and its payment
 * submission, choosing first by msg.arg2 and then by msg.what.
 */
package com.valrivik.main.recharge;

import android.os.Message;

import com.valrivik.main.data.CetRechargeData;
import com.valrivik.main.data.MyCetNameItemList;
import com.valrivik.net.request.ResponseHandler;

class RechargeHandler extends android.os.Handler {

    final CetRechargeFragment owner;

    RechargeHandler(CetRechargeFragment currentFragment) {
        this.owner = currentFragment;
    }

    public void handleMessage(Message msg) {
        ResponseHandler.ResponseData resp = (ResponseHandler.ResponseData) msg.obj;
        switch (msg.arg2) {
            case 998:
                // Under 998, what 116 carries the item list and 117 the payment result. Other what
                // values are ignored.
                switch (msg.what) {
                    case 116:
                        owner.showItems((MyCetNameItemList) resp.data);
                        break;
                    case 117:
                        owner.showRechargeResult((CetRechargeData) resp.data);
                        break;
                }

                break;
            // 997 and 999 treat resp.data as a message string: it is shown as a toast, the pending
            // submission latch is released, and the retry error is shown.
            case 997:
            case 999:
                owner.titleBar.showContent();
                owner.activity.showToast((String) resp.data);
                owner.cancelPendingRequest();
                owner.showErrorWithRetry((String) resp.data);
                break;
            // Any arg2 other than 997, 998 or 999 sets the shared rechargeData to "true" and runs
            // the success path of showRechargeResult, which removes the row at selectedIndex.
            default:
                owner.rechargeData.value = "true";
                owner.showRechargeResult(owner.rechargeData);
                break;
        }
    }

}
