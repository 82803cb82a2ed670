/*
 * Cancelling the loading dialog stops HtmlFragment's current page load, but only while its web
 * view is not null.
 */
package com.valrivik.main.common;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final LoadingCallback owner;

	LoadingCancelListener(LoadingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (owner.fragment.webView != null) {
			owner.fragment.webView.stopLoading();
		}
	}
}
