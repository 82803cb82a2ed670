/*
 * A single click listener for the password screen that switches on the clicked view's id. Each
 * clear button empties its own input, and submit checks the three fields before calling
 * submitChange.
 */
package com.valrivik.main.recharge;

import android.view.View;
import android.widget.Toast;

import com.thinkjoy.valrivik.R;

class PasswordClickListener implements View.OnClickListener {

	final ModifyPasswordFragment owner;

	PasswordClickListener(ModifyPasswordFragment o) {
		super();
		owner = o;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_modifipw_cancel01:
			owner.oldPasswordInput.setText("");
			break;

		case R.id.iv_modifipw_cancel02:
			owner.newPasswordInput.setText("");
			break;

		case R.id.iv_modifipw_cancel03:
			owner.confirmPasswordInput.setText("");
			break;

		case R.id.bn_finishmodifi:
			// All three values are trimmed and stored on the fragment before any check.
			owner.oldPassword = owner.oldPasswordInput.getText().toString()
					.trim();
			owner.newPassword = owner.newPasswordInput.getText().toString()
					.trim();
			owner.confirmPassword = owner.confirmPasswordInput.getText()
					.toString().trim();
			int newlength = owner.newPassword.length();
			int confirmlength = owner.confirmPassword.length();
			// The mismatch test comes first, so "abcdef" against "abcdeg" shows the new-password
			// toast whatever the lengths.
			if (!owner.confirmPassword.equals(owner.newPassword)) {
				Toast.makeText(owner.getActivity(), R.string.xml_str_new_password,
						Toast.LENGTH_LONG).show();
			} else {
				int l = 0x0005;
				// Passes only when the new and confirm trimmed lengths both exceed 5; a shorter
				// new password shows the confirm-password toast, whatever the old one's length.
				if (confirmlength > l && newlength > l) {
					if (!owner.newPassword.equals(owner.confirmPassword)) {
						Toast.makeText(owner.getActivity(),
								R.string.xml_str_confirm_password,
								Toast.LENGTH_LONG).show();
					} else {
						// Example: "abcdef" in both fields gives lengths 6 and 6, both above 5, so
						// the change is submitted.
						owner.submitChange();
					}

				} else {
					Toast.makeText(owner.getActivity(),
							R.string.xml_str_confirm_password,
							Toast.LENGTH_LONG).show();
				}
			}
			break;

		default:
			break;
		}
	}

}
