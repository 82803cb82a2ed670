/*
 * Runs on the Timer's thread after the delay and asks the input method manager to show the
 * keyboard for the card number field.
 */
package com.valrivik.main.recharge;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class FocusShowTask extends TimerTask {
    final BindCardFragment owner;

    FocusShowTask(BindCardFragment owner) {
        this.owner = owner;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) owner.cardNumEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(owner.cardNumEdit, 0);
    }
}
