/*
 * Handles the fourth amount option: the tapped TextView's own text goes into the amount view, the
 * stored amount is fixed at "200" and dialog option index 3 is marked.
 */
package com.valrivik.main.recharge;

import android.view.View;
import android.widget.TextView;

class AmountPresetClickListener implements View.OnClickListener {
  final RechargeFragment fragment;

  AmountPresetClickListener(RechargeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    String title = ((TextView) v).getText().toString();
    fragment.amount = "200";
    fragment.amountView.setText(title);
    fragment.amountDialog.selectOption(3);
  }
}
