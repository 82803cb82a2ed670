/*
 * Shows the clear button for the focused password field. Gaining focus shows that field's button
 * if the field holds text and hides the buttons of the other two fields.
 */
package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
	
	final ModifyPasswordFragment owner;

	PasswordFocusListener(ModifyPasswordFragment o) {
		super();
		owner = o;
	}

	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()) {
		case R.id.edit_modifipw_setpw_old:
			// Losing focus changes nothing, so a button stays as it is until another field gains
			// focus.
			if (hasFocus) {
				// An empty field leaves its own button as it was; PasswordTextWatcher hides it
				// when the field is emptied.
				int length = (owner.oldPasswordInput.getText().length());
				// Hidden clear buttons are INVISIBLE, not GONE, so they still keep their space in the
				// layout.
				if (length > 0)
					owner.clearOldButton.setVisibility(View.VISIBLE);
				owner.clearNewButton.setVisibility(View.INVISIBLE);
				owner.clearConfirmButton.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.edit_modifipw_setpw_new:
			if (hasFocus) {
				int length = (owner.newPasswordInput.getText().length());
				if (length > 0)
					owner.clearNewButton.setVisibility(View.VISIBLE);
				owner.clearOldButton.setVisibility(View.INVISIBLE);
				owner.clearConfirmButton.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.edit_modifipw_setpw_new_again:
			if (hasFocus) {
				int length = (owner.confirmPasswordInput.getText().length());
				if (length > 0)
					owner.clearConfirmButton.setVisibility(View.VISIBLE);
				owner.clearOldButton.setVisibility(View.INVISIBLE);
				owner.clearNewButton.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

	}
}
