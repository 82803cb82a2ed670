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
	public interface c {

		/** Scroll state changed. */
		void b(int state);

		/** Page scrolled. */
		void a(int position, float offset, int offsetPixels);

		/** Page selected. */
		void a(int position);
	}

	private e adapter;
	private c listener;
	private int current;
	private Object currentPage;
	private float downX;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(e adapter) {
		if (this.adapter != null && currentPage != null) {
			this.adapter.a(this);
			this.adapter.a(this, current, currentPage);
			this.adapter.b(this);
		}
		this.adapter = adapter;
		currentPage = null;
		current = 0;
		populate();
	}

	public void setOnPageChangeListener(c listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item) {
		if (adapter == null || item < 0 || item >= adapter.a() || item == current) {
			return;
		}
		adapter.a(this);
		adapter.a(this, current, currentPage);
		currentPage = null;
		current = item;
		populate();
		if (listener != null) {
			listener.a(item, 0f, 0);
			listener.a(item);
		}
	}

	private void populate() {
		if (adapter == null || adapter.a() == 0) {
			return;
		}
		adapter.a(this);
		currentPage = adapter.a(this, current);
		adapter.b(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > getWidth() / 8;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			if (listener != null) {
				listener.b(1);
			}
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > getWidth() / 8) {
				setCurrentItem(dx < 0 ? current + 1 : current - 1);
			}
			if (listener != null) {
				listener.b(0);
			}
			return true;
		default:
			return true;
		}
	}
}
