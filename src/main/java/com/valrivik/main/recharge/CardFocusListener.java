/*
 * When either bind field gains focus, shows its clear icon if it holds text and hides the other
 * field's icon; losing focus changes nothing.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class CardFocusListener implements View.OnFocusChangeListener {
    final BindCardFragment owner;

    CardFocusListener(BindCardFragment owner) {
        this.owner = owner;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edit_setcardnum_bind:
                if (hasFocus) {
                    // An empty field leaves its own icon untouched; CardTextWatcher hides it when
                    // the focused field empties.
                    if (owner.cardNumEdit.getText().length() > 0) {
                        owner.clearCardNumView.setVisibility(View.VISIBLE);
                    }

                    // So at most the focused field's clear icon is shown after a focus change.
                    owner.clearPasswordView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.edit_setpassqord_bind:
                if (hasFocus) {
                    if (owner.passwordEdit.getText().length() > 0) {
                        owner.clearPasswordView.setVisibility(View.VISIBLE);
                    }

                    owner.clearCardNumView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }
}
