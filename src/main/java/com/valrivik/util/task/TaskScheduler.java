/*
 * A scheduler is a thin wrapper around one ActivityLifecycle. Each call adapts the Runnable and
 * message to ProgressTask.TaskCallbacks, hands them to ProgressTask.execute and returns its latch.
 * The alias methods all reach schedule, and getInstance builds a new scheduler every time, so
 * nothing is shared between calls.
 */
package com.valrivik.util.task;

import android.content.DialogInterface;

import com.valrivik.app.baseActivity.ActivityLifecycle;
import com.valrivik.app.baseStruct.ProgressTask;

/**
 * Runs a request on a background thread behind a progress dialog (see ProgressTask). The dialog
 * stays until the returned latch is released, usually when the response arrives.
 */
public class TaskScheduler {

	private final ActivityLifecycle activity;

	private TaskScheduler(ActivityLifecycle activity) {
		this.activity = activity;
	}

	public static TaskScheduler getInstance(ActivityLifecycle activity) {
		// Not a cached instance: each call returns a new scheduler holding the given activity.
		return new TaskScheduler(activity);
	}

	public static TaskScheduler create(ActivityLifecycle activity) { return getInstance(activity); }
	public static TaskScheduler forActivity(ActivityLifecycle activity) { return getInstance(activity); }

	/**
	 * @param message 对话框文字, null for none
	 */
	public ProgressTask.TaskLatch schedule(Runnable task, String message) {
		return ProgressTask.execute(activity, new Callbacks(task, message));
	}

	public ProgressTask.TaskLatch submit(Runnable task, String message) { return schedule(task, message); }
	public ProgressTask.TaskLatch execute(Runnable task, String message) { return schedule(task, message); }
	public ProgressTask.TaskLatch runWithProgress(Runnable task, String message) { return schedule(task, message); }
	public ProgressTask.TaskLatch runWithDialog(Runnable task, String message) { return schedule(task, message); }

	/**
	 * Adapter with a fixed null title and null cancel listener; only the task and the message come
	 * from the caller.
	 */
	static class Callbacks implements ProgressTask.TaskCallbacks {
		private final Runnable task;
		private final String message;

		Callbacks(Runnable task, String message) {
			this.task = task;
			this.message = message;
		}

		@Override
		public String getTitle() {
			return null;
		}

		@Override
		public String getMessage() {
			return message;
		}

		@Override
		public Runnable getTask() {
			return task;
		}

		@Override
		public DialogInterface.OnCancelListener getCancelListener() {
			return null;
		}
	}
}
