/*
 * When run, releases the owning HtmlFragment's loading handle if one is set; it starts no load
 * itself.
 */
package com.valrivik.main.common;

class ReloadRunnable implements Runnable {
	final HtmlFragment.HtmlWebViewClient client;

	ReloadRunnable(HtmlFragment.HtmlWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		if (client.owner.loadingHandle != null) {
			client.owner.loadingHandle.release();
		}
	}
}
