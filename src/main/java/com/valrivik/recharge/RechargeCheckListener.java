/*
 * Reacts to changes of the recharge checkbox. It writes the new state to the fragment's checkbox
 * and stores the inverse through setPingPulsPlusShow, so checking the box saves false.
 */
package com.valrivik.recharge;

import android.widget.CompoundButton;

import com.valrivik.config.SettingsStore;

class RechargeCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {

	final RechargeFragment fragment;

	RechargeCheckListener(RechargeFragment rechargeFragment) {
		fragment = rechargeFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		fragment.rechargeCheck.setChecked(isChecked);
		SettingsStore.getInstance().setPingPulsPlusShow(!isChecked);
	}

}
