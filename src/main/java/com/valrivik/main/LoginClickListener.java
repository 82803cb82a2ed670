package com.valrivik.main;

import android.view.View;

import com.valrivik.main.common.CommActivity;

class LoginClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	LoginClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Starts login, then calls closePage() on the fragment. The avatar and the login text share this
		// listener.
		CommActivity.startOneLogin(fragment.activity);
		fragment.closePage();
	}
}
