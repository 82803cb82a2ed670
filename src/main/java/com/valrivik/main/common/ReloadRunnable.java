package com.valrivik.main.common;

class ReloadRunnable implements Runnable {
	final HtmlFragment.HtmlWebViewClient state;

	ReloadRunnable(HtmlFragment.HtmlWebViewClient state) {
		this.state = state;
	}

	@Override
	public void run() {
		// Only releases the loading latch, if one exists; nothing is loaded here.
		if (state.owner.loadingHandle != null) {
			state.owner.loadingHandle.release();
		}
	}
}
