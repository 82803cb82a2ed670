/*
 * Text watcher for NewLoginFragment's phone and auth-code fields that shows each field's clear
 * button while it holds text and enables the login button once both are filled.
 */
package com.valrivik.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.thinkjoy.valrivik.R;

class FormTextWatcher implements TextWatcher {
	final NewLoginFragment owner;
	boolean phoneFilled;
	boolean authcodeFilled;
	FormTextWatcher(NewLoginFragment owner) {
		this.owner = owner;
		phoneFilled = false;
		authcodeFilled = false;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// The edited field is identified through the focused view, so nothing updates while no
		// view has focus.
		if (owner.activity.getCurrentFocus() == null) {
			return;
		}
		switch (owner.activity.getCurrentFocus().getId())
		{
		case R.id.edit_phone_num_new:
			if (s.length() > 0)
			{
				owner.clearPhoneButton.setVisibility(View.VISIBLE);
				phoneFilled = true;
			} else {
				owner.clearPhoneButton.setVisibility(View.INVISIBLE);
				owner.loginButton.setEnabled(false);
				phoneFilled = false;
			}
			break;
		case R.id.edit_authcode_new:
			if (s.length() > 0)
			{
				owner.clearAuthButton.setVisibility(View.VISIBLE);
				authcodeFilled = true;
			} else {
				owner.clearAuthButton.setVisibility(View.INVISIBLE);
				owner.loginButton.setEnabled(false);
				authcodeFilled = false;
			}
			break;
		}
		// Either check enables login: the flags only track fields edited while focused, and the
		// second check reads both texts directly, which covers a phone number that is already
		// filled plus a typed code.
		if (phoneFilled && authcodeFilled) {
			owner.loginButton.setEnabled(true);
		}
		if (owner.phoneEdit.getText().length() > 0 && owner.authCodeEdit.getText().length() > 0)
		{
			owner.loginButton.setEnabled(true);
		}
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
