/*
 * When a password input gains focus, this shows that input's clear button if it holds text and
 * hides the other input's clear button, leaving at most one visible.
 */
package com.valrivik.login;

import android.view.View;

import com.thinkjoy.valrivik.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final ChangePasswordFragment owner;

	PasswordFocusListener(ChangePasswordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Losing focus changes nothing.
		switch (v.getId()) {
		case R.id.et_login_three_new_pwd:
			if (hasFocus) {
				if (owner.newPwdInput.getText().length() > 0) {
					owner.clearNewPwdButton.setVisibility(View.VISIBLE);
				}
				owner.clearConfirmPwdButton.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.et_login_three_new_pwd_again:
			if (hasFocus) {
				if (owner.confirmPwdInput.getText().length() > 0) {
					owner.clearConfirmPwdButton.setVisibility(View.VISIBLE);
				}
				owner.clearNewPwdButton.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;
		}
	}

}
