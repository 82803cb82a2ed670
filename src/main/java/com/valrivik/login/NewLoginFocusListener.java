/*
 * One focus listener shared by NewLoginFragment's phone and auth code fields, which it tells apart
 * by view id.
 */
package com.valrivik.login;

import android.view.View;

import com.thinkjoy.valrivik.R;

/**
 * Shows only the focused field's clear button, and only when that field holds text; the other
 * button is hidden. Losing focus changes nothing.
 */
class NewLoginFocusListener implements View.OnFocusChangeListener {
	final NewLoginFragment owner;

	NewLoginFocusListener(NewLoginFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.edit_phone_num_new:
			if (hasFocus) {
				// A length of 0 leaves this button's current visibility as it is rather than
				// hiding it.
				if (owner.phoneEdit.getText().length() > 0) {
					owner.clearPhoneButton.setVisibility(View.VISIBLE);
				}
				// INVISIBLE keeps the button's space in the layout, unlike GONE, so the row does
				// not shift.
				owner.clearAuthButton.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.edit_authcode_new:
			if (hasFocus) {
				if (owner.authCodeEdit.getText().length() > 0) {
					owner.clearAuthButton.setVisibility(View.VISIBLE);
				}
				owner.clearPhoneButton.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;
		}
	}

}
