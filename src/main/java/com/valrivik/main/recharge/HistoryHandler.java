/*
 * Delivers CampusRequests replies to CetChargeHistoryFragment. msg.obj carries a ResponseData, and
 * msg.arg2 picks the branch. Each handled branch first switches the title bar from loading to
 * content.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.MyCetNameItemList;
import com.valrivik.net.request.ResponseHandler;

class HistoryHandler extends Handler {

    final CetChargeHistoryFragment owner;

    HistoryHandler(CetChargeHistoryFragment cetChargeHistoryFragment) {
        this.owner = cetChargeHistoryFragment;
    }

    public void handleMessage(Message msg) {
        ResponseHandler.ResponseData resp = (ResponseHandler.ResponseData) msg.obj;
        // 997 and 999 treat resp.data as a String message for the retry error view, and 998 treats
        // it as a MyCetNameItemList. Any other arg2 is ignored.
        switch (msg.arg2) {
            case 997:
                this.owner.titleBar.showContent();
                this.owner.showErrorWithRetry((String) resp.data);
                break;
            case 999:
                this.owner.titleBar.showContent();
                this.owner.showErrorWithRetry((String) resp.data);
                break;
            // There is no break here, so control falls into default, which only breaks.
            case 998:
                this.owner.titleBar.showContent();
                this.owner.showItems((MyCetNameItemList) resp.data);
            default:
                break;
        }
    }
}
