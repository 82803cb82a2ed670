/*
 * Second layer of the activity chain: passes each lifecycle callback, activity result, new intent,
 * dialog request and back press to one optional ActivityListener, and sends low memory to every
 * LowMemoryCallback. It also creates, on first request, one AppServices for the whole process,
 * which every activity shares through a static field. Its ActivityListener is a separate interface
 * that hides the abstract ActivityLifecycle.ActivityListener by name; that class still receives
 * the superclass notifications.
 */
package com.valrivik.app.baseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valrivik.net.request2.RequestHandler;

import java.util.ArrayList;

/**
 * Hands one activity listener the activity's events, tells low-memory callbacks and gives the
 * app-wide services (request handler, saved responses).
 */
public class BaseActivity extends ActivityLifecycle {

	/**
	 * Static, so it outlives any single activity; created under the class lock in getAppServices.
	 */
	private static AppServices appServices;
	/**
	 * At most one listener; setActivityListener replaces any earlier one, and null turns
	 * forwarding off.
	 */
	private ActivityListener activityListener;
	private final ArrayList<LowMemoryCallback> lowMemoryCallbacks = new ArrayList<LowMemoryCallback>();

	public interface ActivityListener {

		void onLowMemory();

		void onStop(BaseActivity activity);

		void onDestroy(BaseActivity activity);

		void onStart(BaseActivity activity);

		void onResume(BaseActivity activity);

		void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data);

		void onPause(BaseActivity activity);

		void onCreate(BaseActivity activity);

		/** True when the back key was handled. */
		boolean onBackPressed();

		void onNewIntent(Intent newIntent);

		Dialog onCreateDialog(int dialogId);
	}

	/**
	 * Told when memory runs low; registers itself with the activity on construction.
	 */
	public static abstract class LowMemoryCallback {

		public LowMemoryCallback(BaseActivity activity) {
			activity.lowMemoryCallbacks.add(this);
		}

		public abstract void onLowMemory();
	}

	/**
	 * Created once for the process, so every activity shares one request handler and cache.
	 */
	public static class AppServices {

		private final RequestHandler requestHandler;
		private final ResponseCache responseCache;

		/**
		 * Given the application context rather than an activity, because the instance is kept in a
		 * static field.
		 */
		AppServices(Context context) {
			requestHandler = new RequestHandler(context);
			responseCache = new ResponseCache(context);
		}

		public RequestHandler getRequestHandler() {
			return requestHandler;
		}

		public ResponseCache getResponseCache() {
			return responseCache;
		}
	}

	/**
	 * Last good JSON answer per request key, kept across starts.
	 */
	public static class ResponseCache {

		private final SharedPreferences store;

		ResponseCache(Context context) {
			store = context.getSharedPreferences("response_cache", Context.MODE_PRIVATE);
		}

		public String load(String key) {
			return store.getString(key, null);
		}

		public void save(String json, String key) {
			// commit writes synchronously and blocks the calling thread until the value is stored;
			// under SharedPreferences rules a null json removes the key.
			store.edit().putString(key, json).commit();
		}
	}

	public AppServices getAppServices() {
		// Locking on the class lets only one caller create the instance when several threads ask
		// at once.
		synchronized (BaseActivity.class) {
			if (appServices == null) {
				appServices = new AppServices(getApplicationContext());
			}
		}
		return appServices;
	}

	public void setActivityListener(ActivityListener listener) {
		activityListener = listener;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (activityListener != null)
			activityListener.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (activityListener != null)
			activityListener.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (activityListener != null)
			activityListener.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (activityListener != null)
			activityListener.onStop(this);
	}

	@Override
	protected void onDestroy() {
		// The listener hears onDestroy before super runs, so ActivityLifecycle's listeners are
		// dismissed and the activity is popped from MyApplication only afterwards.
		if (activityListener != null)
			activityListener.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityListener != null)
			activityListener.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (activityListener != null)
			activityListener.onNewIntent(intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// When the listener returns null for an id, the framework default runs, and it creates
		// nothing for an unknown id.
		Dialog dialog = activityListener == null ? null : activityListener.onCreateDialog(id);
		return dialog != null ? dialog : super.onCreateDialog(id);
	}

	@Override
	public void onBackPressed() {
		// With no listener, or one that returns false, the default back handling runs and finishes
		// the activity.
		if (activityListener == null || !activityListener.onBackPressed())
			super.onBackPressed();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (activityListener != null)
			activityListener.onLowMemory();
		// Iterates a copy so that a callback constructed during the notification does not disturb
		// the loop.
		for (LowMemoryCallback callback : new ArrayList<LowMemoryCallback>(lowMemoryCallbacks)) {
			callback.onLowMemory();
		}
	}
}
