/*
 * Task handed to the loading dialog; running it does nothing.
 */
package com.valrivik.main.common;

class SimpleNoOpRunnable implements Runnable {
	final SimpleLoadingCallback owner;

	SimpleNoOpRunnable(SimpleLoadingCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
