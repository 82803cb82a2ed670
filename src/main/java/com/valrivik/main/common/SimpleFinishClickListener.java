/*
 * Finishes the hosting activity when SimpleWebViewFragment's page back button is clicked.
 */
package com.valrivik.main.common;

import android.view.View;

class SimpleFinishClickListener implements View.OnClickListener {
	final SimpleWebViewFragment fragment;

	SimpleFinishClickListener(SimpleWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
