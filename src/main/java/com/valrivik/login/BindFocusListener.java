/*
 * Reacts to focus moving onto the four bind form fields. The field that gains focus shows its own
 * clear button if it already holds text, and the other three clear buttons are hidden.
 */
package com.valrivik.login;

import android.view.View;

import com.thinkjoy.valrivik.R;

class BindFocusListener implements View.OnFocusChangeListener {

	final WanxiaoBindFragment host;
	BindFocusListener(WanxiaoBindFragment fragment){
		host = fragment;
	}
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.edit_wanxiao_cardnum:
			// Only focus gain acts: when focus moves to another of the four fields, that field's
			// case hides this one's button, so focus loss needs no handling here.
			if (hasFocus) {
				// Example: focusing the password field while it holds "abc" shows its clear button
				// and hides the card, id and auth buttons; if it is empty, its own button is left
				// as it was.
				if (host.cardNumEdit.getText().length()>0) {
					host.cancelCardView.setVisibility(View.VISIBLE);
				}
				host.cancelPwdView.setVisibility(View.INVISIBLE);
				host.cancelIdView.setVisibility(View.INVISIBLE);
				host.cancelAuthView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.edit_wanxiao_pwd:
			if (hasFocus) {
				if (host.passwordEdit.getText().length()>0) {
					host.cancelPwdView.setVisibility(View.VISIBLE);
				}
				host.cancelCardView.setVisibility(View.INVISIBLE);
				host.cancelIdView.setVisibility(View.INVISIBLE);
				host.cancelAuthView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.edit_wanxiao_id_cardnum:
			if (hasFocus) {
				if (host.idCardEdit.getText().length()>0) {
					host.cancelIdView.setVisibility(View.VISIBLE);
				}
				host.cancelCardView.setVisibility(View.INVISIBLE);
				host.cancelPwdView.setVisibility(View.INVISIBLE);
				host.cancelAuthView.setVisibility(View.INVISIBLE);
			}
			break;
		case R.id.edit_wanxiao_auth_code_new:
			if (hasFocus) {
				if (host.authCodeEdit.getText().length()>0) {
					host.cancelAuthView.setVisibility(View.VISIBLE);
				}
				host.cancelCardView.setVisibility(View.INVISIBLE);
				host.cancelPwdView.setVisibility(View.INVISIBLE);
				host.cancelIdView.setVisibility(View.INVISIBLE);
			}
			break;

		default:
			break;
		}
	}

}
