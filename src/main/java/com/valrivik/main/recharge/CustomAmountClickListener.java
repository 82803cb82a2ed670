/*
 * Opens a custom amount dialog for the fragment's fifth amount option. Each tap builds a new
 * dialog and gives its input field to a new confirm listener and a new cancel listener, both of
 * which act on the same fragment.
 */
package com.valrivik.main.recharge;

import android.view.View;
import android.widget.EditText;

import com.valrivik.main.common.CustomAlertDialog;
import com.thinkjoy.valrivik.R;

class CustomAmountClickListener implements View.OnClickListener {
  final RechargeFragment fragment;

  CustomAmountClickListener(RechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    CustomAlertDialog customAlertDialog = new CustomAlertDialog(fragment.activity);
    customAlertDialog.build();
    EditText amountEditText = customAlertDialog.getInputView();
    // The fragment's shared watcher clears the field when its whole text is a lone "0".
    amountEditText.addTextChangedListener(fragment.amountWatcher);
    customAlertDialog.setTitle(fragment.getString(R.string.xml_str_dialog_tip_cost))
            .setPositiveButton(fragment.getString(R.string.xml_str_confirm), new CustomAmountConfirmListener(this, amountEditText))
            .setNegativeButton(fragment.getString(R.string.xml_str_cancel), new CustomAmountCancelListener(this, amountEditText));
    customAlertDialog.show();
  }
}
