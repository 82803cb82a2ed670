/*
 * Keeps every followed link inside the same WebView of a SimpleWebViewFragment, and releases that
 * fragment's loading dialog when a page finishes or fails.
 */
package com.valrivik.main.common;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
		final SimpleWebViewFragment fragment;

		PageWebViewClient(SimpleWebViewFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			if (this.fragment.debugLogging) {
				Log.v("gtrgtr", "url=" + url);
			}

			// True tells the WebView the load was handled here, since loadUrl above already
			// started it.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Released on finish and on error alike, so the dialog does not outlast a failed load.
			if (this.fragment.loadingDialog != null) {
				this.fragment.loadingDialog.release();
			}

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (this.fragment.loadingDialog != null) {
				this.fragment.loadingDialog.release();
			}

		}
	}
