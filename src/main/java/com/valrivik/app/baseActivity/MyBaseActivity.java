/*
 * Top activity layer. showMessage(text) posts to the UI thread with the range 0..length, and the
 * package-private overload makes the short toast.
 */
package com.valrivik.app.baseActivity;

import android.widget.Toast;

/**
 * Shows the screens' short messages; a message from a worker thread reaches the UI thread through
 * ShowMessageRunnable.
 */
public abstract class MyBaseActivity extends MonitoredActivity {

	public void showMessage(CharSequence text) {
		// Null text gives the range 0..0.
		runOnUiThread(new ShowMessageRunnable(this, text, 0, text == null ? 0 : text.length()));
	}

	/** Shows the start..end part of text; runs on the UI thread. */
	void showMessage(CharSequence text, int start, int end) {
		Toast.makeText(this, text == null ? null : text.subSequence(start, end), Toast.LENGTH_SHORT).show();
	}
}
