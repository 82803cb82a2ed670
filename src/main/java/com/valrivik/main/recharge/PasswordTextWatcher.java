/*
 * One watcher shared by the three password inputs. It shows or hides each field's clear button as
 * text appears or disappears, and enables submit once all three hold text. Since s does not say
 * which field changed, the field is taken from the activity's current focus.
 */
package com.valrivik.main.recharge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.thinkjoy.valrivik.R;

class PasswordTextWatcher implements TextWatcher {

	final ModifyPasswordFragment owner;
	/**
	 * All start false, so this class enables submit only after each field has been typed into.
	 */
	boolean oldFilled;
	boolean newFilled;
	boolean confirmFilled;

	PasswordTextWatcher(ModifyPasswordFragment o) {
		owner = o;
		oldFilled = false;
		newFilled = false;
		confirmFilled = false;
	}

	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		switch (owner.activity.getCurrentFocus().getId()) {
		case R.id.edit_modifipw_setpw_old:
			// Emptying any field hides its button and disables submit straight away.
			if (s.length() > 0) {
				owner.clearOldButton.setVisibility(View.VISIBLE);
				oldFilled = true;
			} else {
				owner.clearOldButton.setVisibility(View.INVISIBLE);
				owner.submitButton.setEnabled(false);
				oldFilled = false;
			}
			break;

		case R.id.edit_modifipw_setpw_new:
			if (s.length() > 0) {
				owner.clearNewButton.setVisibility(View.VISIBLE);
				newFilled = true;
			} else {
				owner.clearNewButton.setVisibility(View.INVISIBLE);
				owner.submitButton.setEnabled(false);
				newFilled = false;
			}
			break;

		case R.id.edit_modifipw_setpw_new_again:
			if (s.length() > 0) {
				owner.clearConfirmButton.setVisibility(View.VISIBLE);
				confirmFilled = true;
			} else {
				owner.clearConfirmButton.setVisibility(View.INVISIBLE);
				owner.submitButton.setEnabled(false);
				confirmFilled = false;
			}
			break;

		default:
			break;
		}
		// Example: old "a", new "b" and confirm "c" set all three flags and enable submit.
		// Deleting the new field's text clears newFilled and disables it.
		if (oldFilled && newFilled && confirmFilled) {
			owner.submitButton.setEnabled(true);
		}

	}
}
