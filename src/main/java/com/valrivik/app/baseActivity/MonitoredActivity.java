/*
 * Third layer: calls the subclass's setupViews right after the base onCreate, so the activity is
 * already on MyApplication's stack when its views are built. It also creates a BitmapLoader on
 * first use and releases it in onDestroy.
 */
package com.valrivik.app.baseActivity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.valrivik.net.bitmap.BitmapLoader;

/**
 * Owns the activity's image loader and knows whether the activity has been released (destroyed).
 * Subclasses build their views in setupViews, called from onCreate.
 */
public abstract class MonitoredActivity extends BaseActivity {

	private BitmapLoader bitmapLoader;
	private boolean released;

	public abstract void setupViews();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupViews();
	}

	/**
	 * Made on first use and released with the activity.
	 */
	public BitmapLoader getBitmapLoader() {
		// After onDestroy no new loader is made: callers get the released one, or null if none was
		// ever created.
		if (bitmapLoader == null && !released) {
			bitmapLoader = BitmapLoader.create(this, 10);
		}
		return bitmapLoader;
	}

	public boolean isReleased() {
		return released;
	}

	public int getScreenWidth() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	public int getScreenHeight() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	@Override
	protected void onDestroy() {
		released = true;
		if (bitmapLoader != null) {
			bitmapLoader.release();
		}
		super.onDestroy();
	}
}
