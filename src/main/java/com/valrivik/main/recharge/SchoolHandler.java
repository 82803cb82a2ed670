/*
 * Routes SchoolFragment replies by message.arg2. On 997 or 999 it resets the page, toasts the data
 * string and passes it to showErrorWithRetry. On 998 it calls showSchools only when message.what
 * is 109. All other combinations are ignored.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.valrivik.main.data.DormItemListData;
import com.valrivik.net.request.ResponseHandler.ResponseData;

class SchoolHandler extends Handler {
    final SchoolFragment fragment;

    SchoolHandler(SchoolFragment schoolfragment) {
        fragment = schoolfragment;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj must be a ResponseData, or this cast throws ClassCastException.
        ResponseData responsedata = (ResponseData) message.obj;
        switch (message.arg2) {
        case 997:
        case 999:
            fragment.resetPage();
            fragment.activity.showToast((String) responsedata.data);
            fragment.showErrorWithRetry((String) responsedata.data);
            break;

        case 998:
            switch (message.what) {
            case 109:
                fragment.showSchools((DormItemListData) responsedata.data);
                return;
            }
            break;
        }
    }
}
