/*
 * Click listener shared by both tabs of CetChargeFragment. It restyles the two tab views so the
 * clicked one looks active and the other normal, then calls showTab with 0 for the left tab or 1
 * for the right. Any other view id matches no case and changes nothing.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class TabClickListener implements View.OnClickListener {

    final CetChargeFragment owner;

    TabClickListener(CetChargeFragment cetChargeFragment) {
        this.owner = cetChargeFragment;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The styles change at once. The fragment switch inside showTab is only committed, so
            // it happens after this click returns.
            case R.id.tv_cetcharge_notcharge:
                owner.notChargeTab.setBackgroundResource(R.drawable.kd10_actived_left);
                owner.chargeTab.setBackgroundResource(R.drawable.kd10_normal_right);
                owner.notChargeLabel.setTextColor(owner.getResources().getColor(R.color.kd10_28bbdf));
                owner.chargeLabel.setTextColor(owner.getResources().getColor(R.color.kd10_b5bec4));
                owner.showTab(0);
                break;
            case R.id.tv_cetcharge_charge:
                owner.chargeTab.setBackgroundResource(R.drawable.kd10_actived_right);
                owner.notChargeTab.setBackgroundResource(R.drawable.kd10_normal_left);
                owner.chargeLabel.setTextColor(owner.getResources().getColor(R.color.kd10_28bbdf));
                owner.notChargeLabel.setTextColor(owner.getResources().getColor(R.color.kd10_b5bec4));
                owner.showTab(1);

                break;
        }
    }

}
