/*
 * Holds one page at a time: a page change destroys the current page through the adapter and
 * instantiates the new one, with no neighbours kept. A horizontal drag wider than an eighth of the
 * view's width, measured from press to release, moves one page against the finger's direction. The
 * listener hears drag start and end, plus onPageScrolled and onPageSelected once per change.
 */
package android.mysupport.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The fork's view pager, kept simple: shows the current page only; a horizontal swipe or
 * setCurrentItem moves to a neighbouring page.
 */
public class ViewPager extends FrameLayout {

	/** Page change listener. */
	public interface OnPageChangeListener {

		/** Scroll state changed. */
		void onPageScrollStateChanged(int state);

		/** Page scrolled. */
		void onPageScrolled(int position, float offset, int offsetPixels);

		/** Page selected. */
		void onPageSelected(int position);
	}

	private PagerAdapter adapter;
	private OnPageChangeListener listener;
	private int current;
	/**
	 * Key object from instantiateItem for current; null while no page is showing.
	 */
	private Object currentPage;
	private float downX;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old adapter removes its page before the new one takes over, and the new adapter
		// always starts at page 0.
		if (this.adapter != null && currentPage != null) {
			this.adapter.startUpdate(this);
			this.adapter.destroyItem(this, current, currentPage);
			this.adapter.finishUpdate(this);
		}
		this.adapter = adapter;
		currentPage = null;
		current = 0;
		populate();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		// Out-of-range and same-page requests are ignored, so a swipe past either end does
		// nothing.
		if (adapter == null || item < 0 || item >= adapter.getCount() || item == current) {
			return;
		}
		adapter.startUpdate(this);
		adapter.destroyItem(this, current, currentPage);
		currentPage = null;
		current = item;
		populate();
		if (listener != null) {
			listener.onPageScrolled(item, 0f, 0);
			listener.onPageSelected(item);
		}
	}

	private void populate() {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		adapter.startUpdate(this);
		currentPage = adapter.instantiateItem(this, current);
		adapter.finishUpdate(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		// Takes the gesture once a move passes an eighth of the width, e.g. 135 px on a 1080 px
		// view; taps and short moves still reach the page.
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			if (listener != null) {
				// 1 and 0 are passed as the drag-start and drag-end states.
				listener.onPageScrollStateChanged(1);
			}
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > getWidth() / 8) {
				// Dragging left (dx negative) goes to the next page; dragging right goes to the
				// previous one.
				setCurrentItem(dx < 0 ? current + 1 : current - 1);
			}
			if (listener != null) {
				listener.onPageScrollStateChanged(0);
			}
			return true;
		default:
			// Returning true for every event keeps the whole gesture, including ACTION_UP, coming
			// here.
			return true;
		}
	}
}
