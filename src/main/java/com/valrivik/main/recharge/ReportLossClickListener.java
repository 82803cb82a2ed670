/*
 * Shared click handler for ReportLossFragment's loss button, title-bar back control and card row.
 * The loss button opens a confirmation dialog: its confirm button leads to reportLoss through
 * ConfirmLossListener, and its cancel button gets a CancelLossListener. Back calls
 * ActivityHelper.beforePageBack before the activity's onBackPressed. The card row starts the card
 * check screen, and other ids are ignored.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.CustomAlertDialog;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

final class ReportLossClickListener implements View.OnClickListener {
    final ReportLossFragment owner;

    ReportLossClickListener(ReportLossFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bn_loss:
                (new CustomAlertDialog(this.owner.activity)).build().setTitle(this.owner.getString(R.string.xml_str_dialog_tip)).setMessage(this.owner.getResources().getString(R.string.xml_str_dialog_loss_card_content)).setPositiveButton(this.owner.getString(R.string.xml_str_confirm), new ConfirmLossListener(this)).setNegativeButton(this.owner.getString(R.string.xml_str_cancel), new CancelLossListener(this)).show();
                break;
            case R.id.fh_page_back:
                ActivityHelper.beforePageBack(this.owner.activity);
                this.owner.activity.onBackPressed();
                break;
            case R.id.linear_reportloss_card_01:
                CommActivity.startCardCheck(this.owner.activity);
        }

    }
}
