/*
 * Routes clicks on the change-password page: back, clearing either password field, and the finish
 * button.
 */
package com.valrivik.login;

import android.view.View;

import com.thinkjoy.valrivik.R;

class PageClickListener implements View.OnClickListener {

	final ChangePasswordFragment host;
	PageClickListener(ChangePasswordFragment fragment){
		host = fragment;
	}
	public void onClick(View v) {
		
			switch (v.getId()) {
			case R.id.fh_page_back:
				host.activity.onBackPressed();
				break;
			case R.id.iv_login_three_cancel01:
				host.newPwdInput.setText("");
				break;
			case R.id.iv_login_three_cancel02:
				host.confirmPwdInput.setText("");
				break;
			case R.id.bn_back_homepage_newpassword:
				// Any checking of the two fields happens in the fragment, not here.
				host.checkPasswordsAndSubmit();
				break;
			default:
				break;
			}
	}
}
