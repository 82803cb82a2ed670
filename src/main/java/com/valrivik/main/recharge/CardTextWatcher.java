/*
 * Tracks whether each bind field holds text, toggling that field's clear icon and enabling the
 * bind button only once both are filled. The field that changed is taken to be the one with focus.
 */
package com.valrivik.main.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.thinkjoy.valrivik.R;

class CardTextWatcher implements TextWatcher {
    final BindCardFragment outer;
    /**
     * Both flags start false, so the button enables only after each field has received text while
     * focused.
     */
    boolean cardNumFilled;
    boolean passwordFilled;

    CardTextWatcher(BindCardFragment outer) {
        this.outer = outer;
        this.cardNumFilled = false;
        this.passwordFilled = false;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // With no focused view the change is ignored and both flags keep their values.
        if (outer.activity.getCurrentFocus() == null) return;
        switch (outer.activity.getCurrentFocus().getId()) {
            case R.id.edit_setcardnum_bind:
                if (s.length() > 0) {
                    outer.clearCardNumView.setVisibility(View.VISIBLE);
                    cardNumFilled = true;
                } else {
                    outer.clearCardNumView.setVisibility(View.INVISIBLE);
                    // Emptying either field disables the button at once.
                    outer.bindButton.setEnabled(false);
                    cardNumFilled = false;
                }
                break;
            case R.id.edit_setpassqord_bind:
                if (s.length() > 0) {
                    outer.clearPasswordView.setVisibility(View.VISIBLE);
                    passwordFilled = true;
                } else {
                    outer.clearPasswordView.setVisibility(View.INVISIBLE);
                    outer.bindButton.setEnabled(false);
                    passwordFilled = false;
                }
                break;
        }

        // For example, typing "1" in the card field and then "a" in the password field sets both
        // flags and enables the button.
        if (cardNumFilled && passwordFilled) {
            this.outer.bindButton.setEnabled(true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void afterTextChanged(Editable s) {
    }
}
