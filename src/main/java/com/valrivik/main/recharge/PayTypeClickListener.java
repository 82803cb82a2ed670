/*
 * Sends clicks on the payment-method rows and their check controls to the matching select method
 * on RechargeFragment. Each method has two ids, the row and its check, so a tap on either one
 * selects it. Any other id matches no case and does nothing.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

final class PayTypeClickListener implements View.OnClickListener {
    final RechargeFragment owner;

    PayTypeClickListener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment:
            case R.id.pay_check:
                this.owner.selectAlipay();
                break;
            case R.id.weixin_pay:
            case R.id.weixin_check:
                this.owner.selectWeixin();
                break;
            case R.id.upacp_pay:
            case R.id.upacp_check:
                this.owner.selectUpacp();
                break;
            case R.id.baitiao:
            case R.id.baitiao_check:
                this.owner.selectBaitiao();
                break;
            case R.id.card:
            case R.id.card_check:
                this.owner.selectCard();
        }

    }
}
