/*
 * Base Activity that puts each instance on MyApplication's activity stack in onCreate and takes it
 * off in onDestroy, and passes its start, stop and destroy callbacks to ActivityListener objects
 * that register themselves. A listener joins in its constructor and leaves through removeListener
 * or the clear at destroy. Each notification loop walks a copy of the list, so a listener may
 * remove itself or register another while it is being called without breaking the iteration.
 */
package com.valrivik.app.baseActivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valrivik.app.baseStruct.MyApplication;

import java.util.ArrayList;

/**
 * Root of the activity bases: tells its listeners when the activity is hidden, shown again and
 * gone, and keeps MyApplication's activity stack fed.
 */
public class ActivityLifecycle extends Activity {

	/**
	 * Owned by this activity; only the ActivityListener constructor adds to it, and onDestroy
	 * empties it.
	 */
	private final ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>();
	private boolean active;

	/**
	 * Follows one activity's visibility; registers itself with the activity on construction.
	 */
	public static abstract class ActivityListener {

		public ActivityListener(ActivityLifecycle activity) {
			activity.listeners.add(this);
		}

		public void onHide(ActivityLifecycle activity) {
		}

		public void onShow(ActivityLifecycle activity) {
		}

		public void dismiss() {
		}
	}

	/**
	 * True while the activity is visible (between onStart and onStop).
	 */
	public boolean isActive() {
		return active;
	}

	public Context getDialogContext() {
		return this;
	}

	public void removeListener(ActivityListener listener) {
		listeners.remove(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance(getApplication()).pushActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set before the loop so a listener that calls isActive from onShow already sees true.
		active = true;
		for (ActivityListener listener : new ArrayList<ActivityListener>(listeners)) {
			listener.onShow(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		active = false;
		for (ActivityListener listener : new ArrayList<ActivityListener>(listeners)) {
			listener.onHide(this);
		}
	}

	@Override
	protected void onDestroy() {
		for (ActivityListener listener : new ArrayList<ActivityListener>(listeners)) {
			listener.dismiss();
		}
		listeners.clear();
		MyApplication.getInstance(getApplication()).popActivity(this);
		super.onDestroy();
	}
}
