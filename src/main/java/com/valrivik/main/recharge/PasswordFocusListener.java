package com.valrivik.main.recharge;

import android.view.View;

import com.thinkjoy.valrivik.R;

/**
 * When an input gains focus, its clear button is shown only if that input has text, and the other
 * two clear buttons are hidden. Losing focus changes nothing.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
	
	final ModifyPasswordFragment owner;

	PasswordFocusListener(ModifyPasswordFragment o) {
		super();
		owner = o;
	}

	public void onFocusChange(View arg0, boolean hasFocus) {
		switch (arg0.getId()) {
		case R.id.edit_modifipw_setpw_old:
			if (hasFocus) {
				int oldlenght = (owner.oldPasswordInput.getText().length());
				// 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden clear buttons still keep
				// their space in the layout.
				if (oldlenght > 0)
					owner.clearOldButton.setVisibility(0);
				owner.clearNewButton.setVisibility(4);
				owner.clearConfirmButton.setVisibility(4);
			}
			break;
		case R.id.edit_modifipw_setpw_new:
			if (hasFocus) {
				int oldlenght = (owner.newPasswordInput.getText().length());
				if (oldlenght > 0)
					owner.clearNewButton.setVisibility(0);
				owner.clearOldButton.setVisibility(4);
				owner.clearConfirmButton.setVisibility(4);
			}
			break;
		case R.id.edit_modifipw_setpw_new_again:
			if (hasFocus) {
				int oldlenght = (owner.confirmPasswordInput.getText().length());
				if (oldlenght > 0)
					owner.clearConfirmButton.setVisibility(0);
				owner.clearOldButton.setVisibility(4);
				owner.clearNewButton.setVisibility(4);
			}
			break;
		default:
			break;
		}

	}
}
