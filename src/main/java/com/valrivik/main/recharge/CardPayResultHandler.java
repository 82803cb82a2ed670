/*
 * Turns card payment outcomes, carried in message.what, into RechargeFragment actions. The
 * recharge is finished, a baitiao success is handled, or an error or cancel text is shown as a
 * toast.
 */
package com.valrivik.main.recharge;

import android.os.Handler;
import android.os.Message;

import com.thinkjoy.valrivik.R;

final class CardPayResultHandler extends Handler {
    final RechargeFragment owner;

    CardPayResultHandler(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message message) {
        // The dialog is dismissed for every message, including codes outside 0 to 4.
        this.owner.dismissDialog();
        // 0 finishes a third-party recharge and 2 handles baitiao success. 1, 3 and 4 pass an
        // error or cancel string to the activity.
        switch (message.what) {
            case 0:
                this.owner.finishRechargeForThirdParty();
                break;
            case 1:
                // The toast text comes from the fragment's resources, so the fragment must still
                // be attached when the message arrives; getString throws otherwise.
                this.owner.activity.showToast(this.owner.getString(R.string.xml_str_chongzhi_error));
                break;
            case 2:
                this.owner.onBaitiaoRechargeSuccess();
                break;
            case 3:
                this.owner.activity.showToast(this.owner.getString(R.string.xml_str_repayment_error));
                break;
            case 4:
                // Case 4 is last and needs no break.
                this.owner.activity.showToast(this.owner.getString(R.string.xml_str_chongzhi_cancel));
        }

    }
}
