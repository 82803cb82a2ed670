/*
 * Handles clicks on the card recharge page, told apart by view id. The recharge button opens a
 * confirmation dialog whose buttons take this listener as owner and reach the fragment through
 * owner.owner. The back control leaves the page, and the more control asks the fragment to refresh
 * which payment options are visible.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.common.CustomAlertDialog;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

final class CardRechargeClickListener implements View.OnClickListener {
    final RechargeFragment owner;

    CardRechargeClickListener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        // Ids not listed match no case and do nothing.
        switch (view.getId()) {
            // The confirmation text is prefix + amount view text + unit, and repayment uses a
            // different prefix. Only the positive button continues the recharge.
            case R.id.bn_recharge:
                String prefix;
                // isRepayment is read at click time, so the prefix follows the fragment's current
                // mode.
                if (this.owner.isRepayment) {
                    prefix = this.owner.getString(R.string.xml_str_dialog_content1);
                } else {
                    prefix = this.owner.getString(R.string.xml_str_dialog_content);
                }

                (new CustomAlertDialog(this.owner.activity)).build().setTitle(this.owner.getString(R.string.xml_str_dialog_tip)).setMessage(prefix + this.owner.amountView.getText().toString() + this.owner.getString(R.string.xml_str_dialog_unit)).setPositiveButton(this.owner.getString(R.string.xml_str_confirm), new CardRechargeConfirmListener(this)).setNegativeButton(this.owner.getString(R.string.xml_str_cancel), new CardRechargeCancelListener(this)).show();
                break;
            case R.id.fh_page_back:
                // beforePageBack must run before the back press.
                ActivityHelper.beforePageBack(this.owner.activity);
                this.owner.activity.onBackPressed();
                break;
            case R.id.ll_more_btn:
                this.owner.refreshPaymentVisibility();
                break;
        }

    }
}
