/*
 * Keeps the recharge fragment's submit button, clear button and not-balance tip in step with the
 * amount field on every edit. It checks the typed amount against the room id and balance stored in
 * SettingsStore. It writes straight into the fragment's package-private views, so those views must
 * be bound before the watcher is attached. afterTextChanged empties a field that holds only "0".
 */
package com.valrivik.main.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

class AmountTextWatcher implements TextWatcher {
	final ElectricityRechargeFragment fragment;

	AmountTextWatcher(ElectricityRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s, so it sees the same text the click handler and onResume()
		// use.
		String data = fragment.amountInput.getText().toString();
		
		// Input that fails the check goes to the else branch below, which disables submit. The
		// clear button is made visible in every branch.
		if(ActivityHelper.isValidInput(data)){
			fragment.clearButton.setVisibility(View.VISIBLE);
			fragment.submitButton.setEnabled(true);
			if(TextUtils.isEmpty(SettingsStore.getInstance().getRoomId())){
				// 未绑定宿舍时不可提交
				fragment.submitButton.setEnabled(false);
				fragment.clearButton.setVisibility(View.VISIBLE);
				fragment.submitButton.setText(R.string.xml_str_bn_recharge_show);
				fragment.rechargeTipText.setVisibility(View.INVISIBLE);
			}else{
				// Same rule as onResume(): an empty balance counts as 0, and a zero balance disables
				// submit. E.g. balance "50": amount "50" enables, "60" shows not-balance.
				double num = 0;
				if(!TextUtils.isEmpty(SettingsStore.getInstance().getBalance())){
					num = Double.parseDouble(SettingsStore.getInstance().getBalance());
					if(num == 0){
						fragment.submitButton.setEnabled(false);
						// Returns with the button text and the tip left as the previous edit set
						// them.
						return;
					}
				}
				// With an empty stored balance, num stays 0 and the zero check above is skipped.
				// So amount "5" exceeds 0 and lands in the not-balance branch.
				if(TextUtils.isEmpty(data) || !(Double.valueOf(data) > num)){
					
					fragment.submitButton.setText(R.string.xml_str_bn_recharge_show);
					fragment.submitButton.setEnabled(true);
					fragment.rechargeTipText.setVisibility(View.INVISIBLE);
				}else{
					fragment.submitButton.setEnabled(false);
					fragment.submitButton.setText(R.string.xml_str_not_balance);
					fragment.rechargeTipText.setVisibility(View.VISIBLE);
				}
			}
		}else{
			fragment.submitButton.setEnabled(false);
			fragment.clearButton.setVisibility(View.VISIBLE);
			fragment.submitButton.setText(R.string.xml_str_bn_recharge_show);
			fragment.rechargeTipText.setVisibility(View.INVISIBLE);
		}
	}


	@Override
	public void afterTextChanged(Editable s) {

		String text = s.toString();
		// Clearing a lone "0" here makes onTextChanged run again with an empty field.
		if (text.length() == 1 && text.equals("0")) {
			s.clear();
		}
	}
}
