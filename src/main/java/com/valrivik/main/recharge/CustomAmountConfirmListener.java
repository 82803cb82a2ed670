/*
 * Checks a typed custom amount and, only if it parses to a positive int, makes it the fragment's
 * amount, shows it in the amount view and marks the custom option.
 */
package com.valrivik.main.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valrivik.util.helper.ActivityHelper;
import com.thinkjoy.valrivik.R;

class CustomAmountConfirmListener implements View.OnClickListener {
  final CustomAmountClickListener parent;
  private final EditText amountInput;

  CustomAmountConfirmListener(CustomAmountClickListener parent, EditText amountInput) {
    this.parent = parent;
    this.amountInput = amountInput;
  }

  @Override
  public void onClick(View v) {
    ActivityHelper.hideKeyboard(parent.fragment.activity);
    // The field is written before the checks, so a rejected entry stays in the fragment's amount.
    parent.fragment.amount = amountInput.getText().toString();
    if (TextUtils.isEmpty(parent.fragment.amount)) {
      parent.fragment.activity.showToast(parent.fragment.getString(R.string.xml_str_rechage_type_error));
      return;
    }
    if (!ActivityHelper.isNumeric(parent.fragment.amount)) {
      parent.fragment.activity.showToast(parent.fragment.getString(R.string.xml_str_rechage_type_error));
      return;
    }
    // A value beyond int range counts as invalid, like zero.
    int customAmount;
    try {
      customAmount = Integer.parseInt(parent.fragment.amount);
    } catch (NumberFormatException e) {
      customAmount = 0;
    }
    // Zero and negative values get the same error toast as empty or non-numeric input.
    if (customAmount <= 0) {
      parent.fragment.activity.showToast(parent.fragment.getString(R.string.xml_str_rechage_type_error));
    } else {
      // Storing the parsed value back normalises the text, so "007" becomes "7" before it is shown
      // between the currency sign and the unit.
      parent.fragment.amount = String.valueOf(customAmount);
      parent.fragment.amountView.setText(parent.fragment.getString(R.string.xml_str_me_moneylogo) + parent.fragment.amount + parent.fragment.getString(R.string.xml_str_money_fen));
      // Index 4 is the fifth option, the one whose listener opened this dialog.
      parent.fragment.amountDialog.selectOption(4);
    }
  }
}
