/*
 * Empty task handed to the loading dialog; run does nothing.
 */
package com.valrivik.main.common;

class WebNoOpRunnable implements Runnable {
	final WebLoadingCallback owner;

	WebNoOpRunnable(WebLoadingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
