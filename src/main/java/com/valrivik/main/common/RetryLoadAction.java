/*
 * On retry, marks a load as pending, clears the error flag and loads the fragment's url again in
 * its web view.
 */
package com.valrivik.main.common;

class RetryLoadAction implements RootViewManager.RetryCallback {
	final HtmlFragment.HtmlWebViewClient client;

	RetryLoadAction(HtmlFragment.HtmlWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onRetry() {
		client.hasPendingLoad = true;
		client.hasError = false;
		client.owner.webView.loadUrl(client.owner.url);
	}
}
