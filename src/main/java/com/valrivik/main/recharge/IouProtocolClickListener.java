/*
 * Click dispatcher for the IOU agreement page, choosing by view id between opening the service
 * page and committing.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.valrivik.main.common.CommActivity;
import com.thinkjoy.valrivik.R;

/**
 * On the IOU agreement page, the service link opens the Baitiao page. Commit proceeds to payment
 * only when the agreement box is checked; otherwise a message is shown.
 */
class IouProtocolClickListener implements View.OnClickListener {
    final IouProtocolFragment owner;

    IouProtocolClickListener(IouProtocolFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Ids other than these two do nothing.
        switch (v.getId()) {
            case R.id.tv_baitiao_service:
                CommActivity.startBaitiao(owner.activity);
                break;
            case R.id.btn_baitiao_service_commit:
                // The check box is read at click time, so unchecking it after checking blocks the
                // commit again.
                if (owner.agreeCheckBox.isChecked()) {
                    owner.startPayment();
                } else {
                    owner.activity.showToast("您必须同意协议协议才能充值!");
                }
                break;
        }
    }
}
