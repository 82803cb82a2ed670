/*
 * Lets the back key step back through the fragment's web view history, consuming the key only on a
 * key-down when the view can go back.
 */
package com.valrivik.main.common;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	final WebViewFragment fragment;

	BackKeyListener(WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Logged only while debugLogging is set.
		if (fragment.debugLogging) {
			Log.v("gtrgtr", "action=" + event.getAction());
		}
		// Handle keydown events only
		boolean canGoBack = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& fragment.webView.canGoBack()) {
				fragment.webView.goBack();
				canGoBack = true;
			}
		}
		// False, including on every key-up, leaves the event for the view's other handlers.
		return canGoBack;
	}
}
