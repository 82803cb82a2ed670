/*
 * Runs a task on a background thread while a progress dialog follows the activity's visibility.
 * execute posts a TaskStarter to the main looper and returns a TaskLatch immediately. TaskStarter
 * builds the dialog and starts a ProgressRunner thread, which runs the task and then blocks on the
 * latch. The latch is released either by the caller or by dismiss, after which DismissRunnable
 * closes the dialog. The static current field holds the latest runner.
 */
package com.valrivik.app.baseStruct;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.valrivik.app.baseActivity.ActivityLifecycle;

import java.util.concurrent.CountDownLatch;

public class ProgressTask {

	/**
	 * Only one runner is tracked; starting a new one detaches the previous runner's listener.
	 */
	static ProgressRunner current = null;

	public static interface TaskCallbacks {

		String getTitle();

		String getMessage();

		Runnable getTask();

		DialogInterface.OnCancelListener getCancelListener();
	}

	public static class TaskLatch {

		private CountDownLatch latch = new CountDownLatch(1);

		/**
		 * Blocks until release is called and turns an interruption into a RuntimeException; the
		 * latch is then nulled, so later release calls do nothing.
		 */
		void await() {
			try {
				latch.await();
			} catch (final InterruptedException e) {
				throw new RuntimeException(e);
			}
			latch = null;
		}

		/**
		 * Calling release before await lets await return immediately, because the count is already
		 * zero.
		 */
		public void release() {
			if (latch != null) {
				latch.countDown();
			}
		}
	}

	/**
	 * exécute une tâche avec une boîte de dialogue de progression synchronisée
	 * avec l'état de l'activité
	 */
	public static TaskLatch execute(ActivityLifecycle activity, TaskCallbacks callbacks) {

		final Handler handler = new Handler(Looper.getMainLooper());
		final TaskLatch latch = new TaskLatch();

		// the dialog is built on the main thread
		handler.post(new TaskStarter(activity, latch, callbacks, handler));

		return latch;
	}

	static class ProgressRunner extends ActivityLifecycle.ActivityListener implements Runnable {

		final ActivityLifecycle activity;
		private final Runnable task;
		ProgressDialog dialog;
		private final TaskLatch latch;
		private final Handler handler;

		public ProgressRunner(ActivityLifecycle activity, Runnable task, ProgressDialog dialog, Handler handler, TaskLatch latch) {
			super(activity);
			this.activity = activity;
			this.dialog = dialog;
			this.task = task;
			this.latch = latch;
			this.handler = handler;

			// When the activity is inactive the dialog stays hidden until onShow shows it.
			if (activity.isActive()) {
				dialog.show();
			}
		}

		@Override
		public void run() {
			// With no task, the dialog is scheduled for dismissal and any waiter is released at
			// once.
			if (task == null) {
				handler.post(dismissTask);
				latch.release(); // 释放, 任务释放.
			}
			else {
				try {
					// If the activity is inactive the task is skipped, but the finally block still
					// schedules the dismissal.
					if (activity.isActive()) {
						task.run();
						latch.await();
					}
				}
				finally {
					handler.post(dismissTask);
				}
			}
		}

		private final Runnable dismissTask = new DismissRunnable(this);

		@Override
		public void onHide(ActivityLifecycle activity) {
			if (dialog != null) {
				dialog.hide();
			}
		}

		@Override
		public void onShow(ActivityLifecycle activity) {
			if (dialog != null) {
				dialog.show();
			}
		}

		@Override
		public void dismiss() {
			// Cancels any pending DismissRunnable before dismissing directly, then releases the
			// latch so a blocked run can finish.
			handler.removeCallbacks(dismissTask);

			if (dialog != null && dialog.getWindow() != null) {
				dialog.dismiss();
				dialog = null;
			}
			if (latch != null) {
				latch.release(); // 释放, 任务释放.
			}
			current = null;
		}
	}

}
