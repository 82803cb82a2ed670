package com.valrivik.main.common;

class RetryLoadAction implements RootViewManager.RetryCallback {
	final HtmlFragment.HtmlWebViewClient state;

	RetryLoadAction(HtmlFragment.HtmlWebViewClient state) {
		this.state = state;
	}

	@Override
	public void onRetry() {
		// Flag a pending load and clear the error before loading the same url again.
		state.hasPendingLoad = true;
		state.hasError = false;
		state.owner.webView.loadUrl(state.owner.url);
	}
}
