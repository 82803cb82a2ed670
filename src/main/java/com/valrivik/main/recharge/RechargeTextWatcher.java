/*
 * Keeps the recharge button, clear button and insufficient-balance hint in step with the amount
 * field of NetRechargeFragment as the user types.
 */
package com.valrivik.main.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.valrivik.config.SettingsStore;
import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

class RechargeTextWatcher implements TextWatcher {
    final NetRechargeFragment owner;

    RechargeTextWatcher(final NetRechargeFragment netRechargefm) {
        owner = netRechargefm;
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Reads the field directly rather than s; a non-numeric amount disables the button and
        // hides the clear button and hint.
        final String face = owner.amountInput.getText().toString();
        if (!ActivityHelper.isNumeric(face)) {
            owner.rechargeButton.setEnabled(false);
            owner.rechargeButton.setText(R.string.xml_str_bn_recharge_show);
            owner.clearButton.setVisibility(View.INVISIBLE);
            owner.hintView.setVisibility(View.INVISIBLE);
            return;
        } else {
            owner.clearButton.setVisibility(View.VISIBLE);
            owner.rechargeButton.setEnabled(true);
        }

        final String netType = owner.netTypeText.getText().toString();
        if (TextUtils.isEmpty(netType)) {
            owner.rechargeButton.setEnabled(false);
            owner.rechargeButton.setText(R.string.xml_str_bn_recharge_show);
            owner.clearButton.setVisibility(View.INVISIBLE);
            owner.hintView.setVisibility(View.INVISIBLE);
            return;
        }

        // With no stored balance, balance stays 0 and any positive amount falls into the
        // not-enough-balance branch; a stored balance of exactly 0 only disables the button,
        // leaving the text and hint as they were.
        double balance = 0;
        if (!TextUtils.isEmpty(SettingsStore.getInstance().getBalance())) {
            balance = Double.parseDouble(SettingsStore.getInstance().getBalance());
            if (balance == 0) {
                owner.rechargeButton.setEnabled(false);
                return;
            }
        }
        // Example: amount 50 against balance 30 gives 50 > 30, so the button shows the not-enough
        // text, the hint appears and the button is disabled; amount 30 re-enables it.
        if ((Double.valueOf(face) > balance)) {
            owner.rechargeButton.setText(R.string.xml_str_not_balance);
            owner.hintView.setVisibility(View.VISIBLE);
            owner.rechargeButton.setEnabled(false);
        } else {
            owner.rechargeButton.setText(R.string.xml_str_bn_recharge_show);
            owner.hintView.setVisibility(View.INVISIBLE);
            owner.rechargeButton.setEnabled(true);
        }
    }

    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
        final String value = s.toString();
        // A lone "0" is cleared, so an amount can't begin with zero when it is typed first.
        if (value.length() == 1 && value.equals("0")) {
            s.clear();
        }
    }

}
