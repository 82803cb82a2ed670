/*
 * Dispatches clicks on the recharge page by view id: dormitory row, clear icon, submit button and
 * recharge tip. Submit re-checks the amount against the stored balance. It then either shows the
 * not-balance state or opens a confirm dialog whose buttons use ConfirmDialogListener and
 * CancelDialogListener.
 */
package com.valrivik.main.recharge;

import android.annotation.SuppressLint;
import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.main.common.CommActivity;
import com.valrivik.main.common.CustomAlertDialog;
import com.thinkjoy.valrivik.R;

class RechargeClickListener implements View.OnClickListener {
	final ElectricityRechargeFragment fragment;

	RechargeClickListener(ElectricityRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frm_setdormitorynum:
			CommActivity.startSchoolCampus(fragment.activity);
			break;
		case R.id.iv_cancle_card_elctric:
			// Emptying the field fires AmountTextWatcher, which recomputes the submit state.
			fragment.amountInput.setText("");
			break;
		case R.id.bn_finishElctriccharge:
			String balance = SettingsStore.getInstance().getBalance();			
			// This check is stricter than the watcher's: the amount must be below the balance. So
			// balance "50" with amount "50" shows the not-balance state, and an empty balance or
			// amount does the same.
			if (balance.isEmpty() 
					|| fragment.amountInput.getText().toString().isEmpty() 
					|| !(Double.valueOf(fragment.amountInput.getText().toString())
							< Double.valueOf(balance))) {
				fragment.submitButton.setEnabled(false);
				fragment.submitButton.setText(R.string.xml_str_not_balance);
				fragment.rechargeTipText.setVisibility(View.VISIBLE);
				break;
			}
			
			
			new CustomAlertDialog(fragment.activity).build()
					.setTitle(fragment.getString(R.string.xml_str_dialog_tip))
					.setMessage(fragment.getResources().getString(R.string.xml_str_dialog_content)+ fragment.amountInput.getText().toString()+ fragment.getResources().getString(R.string.xml_str_dialog_unit))
					.setPositiveButton(fragment.getString(R.string.xml_str_confirm), new ConfirmDialogListener(this))
					.setNegativeButton(fragment.getString(R.string.xml_str_cancel), new CancelDialogListener(this))
					.show();
			break;
		case R.id.text_eletric_recharge:
			CommActivity.startRechargeCard(fragment.activity, null, null);
			break;
		default:
			break;
		}
	}
}
