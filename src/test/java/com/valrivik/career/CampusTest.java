/*
 * Helpers on top of AppTest for screens that show a PullToRefreshListView: opening the services
 * tab of a freshly built home, finding views that are shown, counting rows and paging. shows idles
 * the main looper before each lookup, so it can serve directly as a waitFor condition.
 */
package com.valrivik.career;

import org.robolectric.shadows.ShadowLooper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshListView;
import com.thinkjoy.valrivik.R;

import com.valrivik.AppTest;
import com.valrivik.main.MainActivity;

/** Steps shared by the campus-service tests: the services tab, its shown list, paging it. */
public abstract class CampusTest extends AppTest {

	/** Home, switched to the campus services tab. */
	public static View openServices() {
		MainActivity main = main();
		// The tab switch happens at once; its list loads later, which is why callers waitFor a row
		// text.
		main.findViewById(R.id.kd15_ll_shangcheng_tab).performClick();
		return root(main);
	}

	/** The shown view with the id, or null. */
	public static View shown(View view, int id) {
		return first(view, v -> v.isShown() && v.getId() == id);
	}

	/** The shown list's row count. */
	public static int rows(View root) {
		// getRefreshableView gives the inner ListView, whose adapter count is returned; there must
		// be a shown list with this id.
		return ((PullToRefreshListView) shown(root, R.id.pull_refresh_list)).getRefreshableView().getAdapter().getCount();
	}

	/** Scrolls the shown list to its end and drags it up past the threshold, as a finger does. */
	public static void pullUp(View root) {
		PullToRefreshListView refresh = (PullToRefreshListView) shown(root, R.id.pull_refresh_list);
		ListView list = refresh.getRefreshableView();
		// Selecting the last row puts the list at its end, where an upward drag triggers paging.
		list.setSelection(list.getCount() - 1);
		ShadowLooper.idleMainLooper();
		long now = SystemClock.uptimeMillis();
		int x = refresh.getWidth() / 2;
		// The finger goes down at y 400, moves 20 px, then 280 px further up to 100, and lifts
		// there, with the events 50 ms apart; 300 px in all is meant to pass the pull threshold.
		int[] ys = { 400, 380, 100, 100 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent event = MotionEvent.obtain(now, now + i * 50, actions[i], x, ys[i], 0);
			refresh.dispatchTouchEvent(event);
			event.recycle();
		}
		// Lets the load that the release triggers start before the caller checks rows or toasts.
		ShadowLooper.idleMainLooper();
	}

	public static boolean shows(View root, String text) {
		ShadowLooper.idleMainLooper();
		return find(root, text) != null;
	}
}
