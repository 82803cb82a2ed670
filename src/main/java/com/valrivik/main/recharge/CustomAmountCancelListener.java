/*
 * Cancel handler for the custom amount dialog: it reaches the fragment through the parent listener
 * and hands the fragment the dialog's input field.
 */
package com.valrivik.main.recharge;

import android.view.View;
import android.widget.EditText;

class CustomAmountCancelListener implements View.OnClickListener {
  final CustomAmountClickListener parent;
  private final EditText amountInput;

  CustomAmountCancelListener(CustomAmountClickListener parent, EditText amountInput) {
    this.parent = parent;
    this.amountInput = amountInput;
  }

  @Override
  public void onClick(View v) {
    parent.fragment.showCustomAmountInput(amountInput);
  }
}
