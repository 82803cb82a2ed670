/*
 * Tracks whether the new and confirm password fields hold text, and keeps their clear buttons and
 * the finish button in step.
 */
package com.valrivik.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.thinkjoy.valrivik.R;

class PasswordWatcher implements TextWatcher {

	final ChangePasswordFragment host;
	/**
	 * The flags keep the last known state of each field, since one callback only sees the field
	 * being edited.
	 */
	boolean newPwdFilled;
	boolean confirmPwdFilled;
	PasswordWatcher(ChangePasswordFragment fragment){
		host = fragment;
		newPwdFilled = false;
		confirmPwdFilled = false;
	}
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The changed field is found from the focused view's id; with no focus, or focus on
		// another view, nothing changes.
		if (host.activity.getCurrentFocus()!= null) {
			switch (host.activity.getCurrentFocus().getId()) {
			case R.id.et_login_three_new_pwd:
				if (s.length()>0) {
					host.clearNewPwdButton.setVisibility(View.VISIBLE);
					newPwdFilled = true;
				}else {
					host.clearNewPwdButton.setVisibility(View.INVISIBLE);
					host.finishButton.setEnabled(false);
					newPwdFilled = false;
				}
				break;
			case R.id.et_login_three_new_pwd_again:
				if (s.length()>0) {
					host.clearConfirmPwdButton.setVisibility(View.VISIBLE);
					confirmPwdFilled = true;
				}else {
					host.clearConfirmPwdButton.setVisibility(View.INVISIBLE);
					host.finishButton.setEnabled(false);
					confirmPwdFilled = false;
				}
				break;
			default:
				break;
			}
			// the button is enabled only once both password fields have text
			if (true == newPwdFilled&&true==confirmPwdFilled) {
				// Example: new password "ab" with confirm empty leaves the button off; typing one
				// character in confirm sets both flags and enables it, and clearing either field
				// disables it again.
				host.finishButton.setEnabled(true);
			}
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
