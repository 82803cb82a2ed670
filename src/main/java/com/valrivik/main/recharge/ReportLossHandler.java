/*
 * Receives request replies for ReportLossFragment, with the ResponseData in obj, a result code in
 * arg2 and the request kind in what. For code 998, what 104 passes the card list to showCards.
 * What 105 releases the pending progress task, then opens the loss-success screen or shows a long
 * failure toast, according to parseResult. Codes 999 and 997 show the response data as a toast
 * string, and any other code hides the progress view. Other what values under 998 are ignored.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valrivik.main.common.CommActivity;
import com.valrivik.main.data.BooleanFlagData;
import com.valrivik.main.data.CardInfoListData;
import com.valrivik.net.request.ResponseHandler;
import com.thinkjoy.valrivik.R;

final class ReportLossHandler extends Handler {
    final ReportLossFragment owner;

    ReportLossHandler(ReportLossFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message message) {
        ResponseHandler.ResponseData response = (ResponseHandler.ResponseData) message.obj;
        switch (message.arg2) {
            case 998:
                switch (message.what) {
                    case 104:
                        this.owner.showCards((CardInfoListData) response.data);
                        return;
                    case 105:
                        this.owner.cancelPending();
                        Boolean success = this.owner.parseResult((BooleanFlagData) response.data);
                        if (success) {
                            CommActivity.startCardLossReportSuccess(this.owner.activity);
                        } else {
                            Toast.makeText(this.owner.activity, this.owner.getString(R.string.xml_str_reportloss_nook_show), Toast.LENGTH_LONG).show();
                        }

                        return;
                    default:
                        return;
                }
            case 999:
            case 997:
                this.owner.activity.showToast((String) response.data);
                break;
            default:
                this.owner.progressView.setVisibility(View.INVISIBLE);
        }

    }
}
