/*
 * Finishes the hosting activity when WebViewFragment's page back button is clicked.
 */
package com.valrivik.main.common;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final WebViewFragment fragment;

	FinishClickListener(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
