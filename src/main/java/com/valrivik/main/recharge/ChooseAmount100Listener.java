package com.valrivik.main.recharge;

import android.view.View;
import android.widget.TextView;

final class ChooseAmount100Listener implements View.OnClickListener {
    final RechargeFragment owner;

    ChooseAmount100Listener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    /**
     * amount is always the literal "100", as its button (100元) shows. The button text is only
     * displayed, and popup item 2 is selected.
     */
    public void onClick(View view) {
        String text = ((TextView) view).getText().toString();
        this.owner.amount = "100";
        this.owner.amountView.setText(text);
        this.owner.amountDialog.selectOption(2);
    }
}
