package com.valrivik.main.recharge;

import android.view.View;
import android.widget.TextView;

final class ChooseAmount50Listener implements View.OnClickListener {
    final RechargeFragment owner;

    ChooseAmount50Listener(RechargeFragment fragment) {
        this.owner = fragment;
    }

    /**
     * amount is always the literal "50", as its button (50元) shows. The button text is only
     * displayed, and popup item 1 is selected.
     */
    public void onClick(View view) {
        String text = ((TextView) view).getText().toString();
        this.owner.amountDialog.selectOption(1);
        this.owner.amount = "50";
        this.owner.amountView.setText(text);
    }
}
