package com.valrivik.main.recharge;

import android.view.View;
import android.widget.TextView;

final class ChooseAmount30Listener implements View.OnClickListener {
    final RechargeFragment owner;

    ChooseAmount30Listener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    /**
     * amount is always the literal "30", as its button (30元) shows. The button text is only
     * displayed, and popup item 0 is selected.
     */
    public void onClick(View view) {
        String text = ((TextView) view).getText().toString();
        this.owner.amount = "30";
        this.owner.amountView.setText(text);
        this.owner.amountDialog.selectOption(0);
    }
}
