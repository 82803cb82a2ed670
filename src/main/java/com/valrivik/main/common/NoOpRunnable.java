/*
 * Empty task handed to the loading dialog; run does nothing.
 */
package com.valrivik.main.common;

class NoOpRunnable implements Runnable {
	final LoadingCallback owner;

	NoOpRunnable(LoadingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
