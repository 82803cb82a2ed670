/*
 * Application subclass that stores itself in a static field when constructed and delegates
 * activity bookkeeping to an ActivityStack created in onCreate.
 */
package com.valrivik.app.baseStruct;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

public class MyApplication extends Application {

	public final int version = 0;// 版本号
	
	public boolean debug = true;

	/**
	 * Null until onCreate runs, so the activity methods below throw NullPointerException if called
	 * earlier.
	 */
	private ActivityStack activityManager = null;
	private boolean terminated;

	public MyApplication() {
		instance = this;
	}

	/**
	 * Casts the given Application when it is non-null, and otherwise falls back to the static
	 * instance set by the constructor.
	 */
	public static MyApplication getInstance(final Application app) {
		return app == null ? instance : (MyApplication) app;
	}
	
	public static MyApplication getInstance() {
		return instance;
	}

	private static MyApplication instance;

	public void pushActivity(final Activity activity) {
		activityManager.push(activity);
	}

	public void popActivity(final Activity activity) {
		activityManager.finishActivity(activity);
	}

	public Activity getTopActivity() {
		return activityManager.top();
	}

	/**
	 * Marks the application as exited after finishing the activities above the first one of this
	 * class.
	 */
	public void finishActivitiesUntil(final Class clazz) {
		activityManager.finishUntil(clazz);
		onAppExit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		activityManager = new ActivityStack();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		onAppExit();
	}

	/**
	 * Only the first call changes the flag; later calls from onTerminate or finishActivitiesUntil
	 * leave it set.
	 */
	private void onAppExit() {
		if (!terminated) {
			terminated = true;
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
