/*
 * Main-thread handler that turns bill request results into calls on BillListFragment. The response
 * code in arg2 selects a failure path or a success path. A failure shows the content area, a toast
 * and a retry prompt with the returned message. A success passes the bill list to showBills.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.CustomerDetailListData;
import com.valrivik.net.request.ResponseHandler;

class BillListHandler extends Handler {
    final BillListFragment fragment;

    BillListHandler(BillListFragment billListFragment) {
        this.fragment = billListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseHandler.ResponseData data = (ResponseHandler.ResponseData) msg.obj;
        // For 997 and 999, data.data is cast to a String message. For 998, it is cast to the bill
        // list data. Any other arg2 value is ignored.
        switch (msg.arg2) {
            case 997:
            case 999:
                this.fragment.page.showContent();
                this.fragment.activity.showToast(((String) data.data));
                this.fragment.showErrorWithRetry((String) data.data);
                return;
            case 998:
                // The what values 118 and 152 both lead to showBills; any other what value is
                // ignored.
                switch (msg.what) {
                    case 118:
                        this.fragment.showBills((CustomerDetailListData) data.data);
                        return;
                    case 152:
                        this.fragment.showBills((CustomerDetailListData) data.data);
                        return;
                    default:
                        return;
                }
            default:
        }
    }
}
