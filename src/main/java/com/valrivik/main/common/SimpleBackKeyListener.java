/*
 * Back-key handler for SimpleWebViewFragment: on key-down, if the web view has history, it goes
 * back one page and consumes the key.
 */
package com.valrivik.main.common;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class SimpleBackKeyListener implements View.OnKeyListener {
	final SimpleWebViewFragment fragment;

	SimpleBackKeyListener(SimpleWebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Handle keydown events only
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Debug logs are written only while debugLogging is set.
			if (fragment.debugLogging) {
				// Logs the back press, whether the view can go back and the key code.
				Log.v("TAG", "WebView内部返回");
				Log.v("mWebView.canGoBack()", fragment.webView.canGoBack() + "");
				Log.v("keyCode", keyCode+"");
			}
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& fragment.webView.canGoBack()) {
				fragment.webView.goBack();

				if (fragment.debugLogging) {
					Log.v("TAG", "WebView内部返回canGoBack");
				}
				
				return true;
			}
		}
		
		// Key-ups, other keys and an empty history all return false, so the key is left for other
		// handlers.
		return false;
	}
}
