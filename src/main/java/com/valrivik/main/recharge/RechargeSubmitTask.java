/*
 * Submits a recharge of RechargeFragment.amount by the chosen payment method. The baitiao check is
 * tested first, so it wins when both checks are set. With baitiao, agreeStatus picks the path: 0
 * closes the dialog and starts the baitiao first screen, 1 submits a card transfer, sets type 0
 * and reports the IOU pay type, and any other value requests the quota again. With the card check,
 * it submits a payment, sets type 3 and reports the bank pay type. Otherwise submitRecharge
 * handles the request.
 */
package com.valrivik.main.recharge;

import com.valrivik.main.common.CommActivity;
import com.valrivik.config.SettingsStore;
import com.thinkjoy.valrivik.R;

final class RechargeSubmitTask implements Runnable {
    final RechargeFragment owner;

    RechargeSubmitTask(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        if (this.owner.baitiaoCheck.isChecked()) {
            if (this.owner.agreeStatus == 0) {
                this.owner.dismissDialog();
                CommActivity.startBaitiaoFirst(this.owner.activity, this.owner.amount);
            } else if (owner.agreeStatus == 1) {
                this.owner.requester.submitCardTransfer(this.owner.amount, SettingsStore.getInstance().getToken(), this.owner.resultHandler, null);
                SettingsStore.getInstance().setType(0);
                this.owner.reportRechargePayType(this.owner.getString(R.string.xml_str_youmeng_rechargePayType_IOU));
            } else {
                this.owner.requester.getQuota(SettingsStore.getInstance().getToken(), this.owner.resultHandler, null);
            }
        } else if (this.owner.cardCheck.isChecked()) {
            this.owner.requester.submitPayment(SettingsStore.getInstance().getToken(), this.owner.amount, "1", "2", this.owner.resultHandler, null);
            SettingsStore.getInstance().setType(3);
            this.owner.reportRechargePayType(this.owner.getString(R.string.xml_str_youmeng_rechargePayType_Bank));
        } else {
            this.owner.submitRecharge();
        }
    }
}
