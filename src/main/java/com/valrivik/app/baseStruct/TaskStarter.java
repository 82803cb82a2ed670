/*
 * Main-thread step of ProgressTask.execute. If the activity is inactive it releases the latch and
 * does nothing more. Otherwise it builds a cancellable indeterminate dialog from the callbacks,
 * replaces the current runner, and starts a new thread running that runner.
 */
package com.valrivik.app.baseStruct;

import android.app.ProgressDialog;
import android.os.Handler;

import com.valrivik.app.baseActivity.ActivityLifecycle;

class TaskStarter implements Runnable {
	TaskStarter(ActivityLifecycle activity, ProgressTask.TaskLatch latch,
			ProgressTask.TaskCallbacks callbacks, Handler handler) {

		this.activity = activity;
		this.latch = latch;
		this.callbacks = callbacks;
		this.handler = handler;
	}

	private final ActivityLifecycle activity;
	private final ProgressTask.TaskLatch latch;
	private final ProgressTask.TaskCallbacks callbacks;
	private final Handler handler;

	@Override
	public void run() {
		if (!activity.isActive()) {
			latch.release(); // 释放, 任务释放.
		}
		else {
			final ProgressDialog dialog = new ProgressDialog(
					activity.getDialogContext());
			dialog.setTitle(callbacks.getTitle());
			dialog.setMessage(callbacks.getMessage());
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(callbacks.getCancelListener());

			// Detaches the previous runner so it no longer shows or hides its dialog with the
			// activity.
			if (ProgressTask.current != null) {
				activity.removeListener(ProgressTask.current);
				ProgressTask.current = null;
			}
			// Constructing the runner already shows the dialog when the activity is active.
			ProgressTask.current = new ProgressTask.ProgressRunner(activity,
					callbacks.getTask(), dialog, handler, latch);

			final Thread thread = new Thread(ProgressTask.current);

			thread.start();
		}
	}

}
