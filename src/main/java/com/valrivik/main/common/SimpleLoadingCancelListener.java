/*
 * Cancelling the loading dialog stops SimpleWebViewFragment's current page load, but only while
 * its web view is not null.
 */
package com.valrivik.main.common;

import android.content.DialogInterface;

class SimpleLoadingCancelListener implements DialogInterface.OnCancelListener {
	final SimpleLoadingCallback owner;

	SimpleLoadingCancelListener(SimpleLoadingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.fragment.webView != null) {
			owner.fragment.webView.stopLoading();
		}
	}
}
