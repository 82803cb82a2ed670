/*
 * Receives request replies for DebtFragment and branches on message.arg2. For 997 and 999 it shows
 * the content, then toasts the data string and passes it to showErrorWithRetry. For 998 it hands
 * the data to showDebts as UserDebtListData. Any other code only logs the data.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrivik.main.data.UserDebtListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class DebtHandler extends Handler {
    final DebtFragment fragment;

    DebtHandler(DebtFragment debtfragment) {
        fragment = debtfragment;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj must be a ResponseData, or this cast throws ClassCastException.
        ResponseData responsedata = (ResponseData) message.obj;
        switch (message.arg2) {
        case 997:
        case 999:
            fragment.pageScaffold.showContent();
            fragment.activity.showToast((String) responsedata.data);
            fragment.showErrorWithRetry((String) responsedata.data);
            break;

        case 998:
            fragment.showDebts((UserDebtListData) responsedata.data);
            break;
        default:
            Log.v("msg", responsedata.data.toString());
            break;
        }
    }
}
