/*
 * Turns a tap on RootViewManager's error view into a call to the retry callback given to
 * showError.
 */
package com.valrivik.main.common;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
		final RootViewManager rootViewManager;
		private final RootViewManager.RetryCallback callback;

		RetryClickListener(RootViewManager rootViewManager, RootViewManager.RetryCallback callback) {
			this.rootViewManager = rootViewManager;
			this.callback = callback;
		}

		@Override
		public void onClick(View view) {
			// A null callback makes the tap do nothing.
			if (this.callback != null) {
				this.callback.onRetry();
			}

		}
	}
