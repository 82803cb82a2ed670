/*
 * Posted to the main-thread handler to dismiss a ProgressRunner's dialog, clear it, and detach the
 * runner from its activity; once the dialog is null it does nothing.
 */
package com.valrivik.app.baseStruct;

class DismissRunnable implements Runnable {
	DismissRunnable(ProgressTask.ProgressRunner runner) {
		this.runner = runner;
	}

	private final ProgressTask.ProgressRunner runner;

	@Override
	public void run() {
		if (runner.dialog != null) {
			if (runner.dialog != null && runner.dialog.getWindow() != null) {
				runner.dialog.dismiss();
				runner.dialog = null;
			}
			runner.activity.removeListener(runner);
		}
	}
}
