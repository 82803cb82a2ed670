package com.valrivik.main.recharge;

import android.view.View;
import android.widget.Toast;

import com.thinkjoy.valrivik.R;

/**
 * Handles the three clear buttons and submit. Clearing an input with setText fires the shared text
 * watcher.
 */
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
			// The trimmed values are used only for these checks; SubmitPasswordRunnable reads the
			// untrimmed input text again.
			owner.oldPassword = owner.oldPasswordInput.getText().toString()
					.trim();
			owner.newPassword = owner.newPasswordInput.getText().toString()
					.trim();
			owner.confirmPassword = owner.confirmPasswordInput.getText()
					.toString().trim();
			int oldlength = owner.oldPassword.length();
			int newlength = owner.newPassword.length();
			int confirmlength = owner.confirmPassword.length();
			if (!owner.confirmPassword.equals(owner.newPassword)) {
				Toast.makeText(owner.d(), R.string.xml_str_new_password,
						Toast.LENGTH_LONG).show();
			} else {
				int l = 0x0005;
				// Passes when any one trimmed length exceeds 5. For example, old "abc" (3) with
				// new and confirm "abcdef" (6) is submitted, but three lengths all at 5 or less
				// show the confirm-password toast.
				if (confirmlength > l || oldlength > l || newlength > l) {
					if (!owner.newPassword.equals(owner.confirmPassword)) {
						Toast.makeText(owner.d(),
								R.string.xml_str_confirm_password,
								Toast.LENGTH_LONG).show();
					} else {
						owner.submitChange();
					}

				} else {
					Toast.makeText(owner.d(),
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
