/*
 * Copies each checked-state change from the firing button onto IouProtocolFragment's
 * agreeCheckBox, so the box mirrors whichever button this listener is attached to.
 */
package com.valrivik.main.recharge;

import android.widget.CompoundButton;

class RechargeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final IouProtocolFragment owner;

    RechargeCheckListener(IouProtocolFragment owner) {
        this.owner = owner;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.agreeCheckBox.setChecked(isChecked);
    }
}
