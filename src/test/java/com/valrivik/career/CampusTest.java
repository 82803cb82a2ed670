package com.valrivik.career;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshListView;
import com.thinkjoy.valrivik.R;

import com.valrivik.AppTest;
import com.valrivik.main.common.CommActivity;

/** Steps shared by the campus-service tests: open what the app started, tap a row by its text. */
public abstract class CampusTest extends AppTest {

	/** The activity the app started last, built and shown as the system would. */
	public static Intent started() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	public static CommActivity open(Intent intent) {
		return Robolectric.buildActivity(CommActivity.class, intent).setup().get();
	}

	public static View root(CommActivity activity) {
		return activity.getWindow().getDecorView();
	}

	/** The shown text view with exactly this text, or null. */
	public static TextView find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the row (the nearest clickable ancestor) that shows the text. */
	public static void tap(View root, String text) {
		View view = find(root, text);
		assertNotNull("not shown: " + text, view);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The shown view with the id, or null. */
	public static View shown(View view, int id) {
		if (!view.isShown()) {
			return null;
		}
		if (view.getId() == id) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = shown(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The shown list's row count. */
	public static int rows(View root) {
		return ((PullToRefreshListView) shown(root, R.id.pull_refresh_list)).getRefreshableView().getAdapter().getCount();
	}

	/** Scrolls the shown list to its end and drags it up past the threshold, as a finger does. */
	public static void pullUp(View root) {
		PullToRefreshListView refresh = (PullToRefreshListView) shown(root, R.id.pull_refresh_list);
		ListView list = refresh.getRefreshableView();
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		long now = SystemClock.uptimeMillis();
		int x = refresh.getWidth() / 2;
		int[] ys = { 400, 380, 100, 100 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent event = MotionEvent.obtain(now, now + i * 50, actions[i], x, ys[i], 0);
			refresh.dispatchTouchEvent(event);
			event.recycle();
		}
		ShadowLooper.idleMainLooper();
	}

	public static boolean shows(View root, String text) {
		ShadowLooper.idleMainLooper();
		return find(root, text) != null;
	}
}
