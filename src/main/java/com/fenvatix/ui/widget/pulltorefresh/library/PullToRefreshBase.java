/*
 * Stacks a header loading view, the refreshable view inside a FrameLayout, and a footer loading
 * view in a vertical LinearLayout. Both touch methods use checkPull, which records the press and
 * picks header or footer as mPulling once a move passes the slop toward an edge the inner view
 * cannot scroll past. A release beyond mThreshold sets mRefreshing and calls the listener. No pull
 * starts again until onRefreshComplete clears mRefreshing and hides both loading views.
 */
package com.fenvatix.ui.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉/上拉刷新: wraps the refreshable view between a header and a footer loading view. Pulling
 * from the start (or end) of a view that cannot scroll further that way and releasing past the
 * threshold shows the loading view and calls the listener; onRefreshComplete hides it again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final LoadingLayout mHeaderLoadingView;
	private final LoadingLayout mFooterLoadingView;
	private final FrameLayout mWrapper;
	/** Lists pull both ways (refresh and next page) unless a screen sets a mode. */
	private Mode mMode = Mode.BOTH;
	private OnRefreshListener2<T> mOnRefreshListener;
	/**
	 * Distance a move must cover before it counts as a pull.
	 */
	private final int mTouchSlop;
	/**
	 * Release distance that starts a refresh: 60 dp, e.g. 180 px at density 3.
	 */
	private final int mThreshold;
	/**
	 * Y of the last ACTION_DOWN seen by checkPull.
	 */
	private float mStartY;
	/**
	 * Loading view chosen for the current gesture; null until a pull is recognised, and cleared on
	 * release or on a new press.
	 */
	private LoadingLayout mPulling;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		mHeaderLoadingView = new LoadingLayout(context, "下拉刷新");
		// Called from this constructor, before a subclass's own field initialisers run, so an
		// override may rely only on its arguments.
		mRefreshableView = createRefreshableView(context, attrs);
		mFooterLoadingView = new LoadingLayout(context, "上拉加载更多");
		addView(mHeaderLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mWrapper = new FrameLayout(context);
		mWrapper.addView(mRefreshableView);
		// Height 0 with weight 1 gives the inner view all the space the loading views leave.
		addView(mWrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		// A list released by its fragment (removed from its parent) is put back when asked for again.
		if (mRefreshableView.getParent() == null) {
			mWrapper.addView(mRefreshableView);
		}
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * Returns the header only, so label changes made through it never reach the footer.
	 */
	public LoadingLayout getLoadingLayoutProxy() {
		return mHeaderLoadingView;
	}

	public View get_mHeaderLoadingView() {
		return mHeaderLoadingView;
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderLoadingView.setVisibility(GONE);
		mFooterLoadingView.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once checkPull picks a loading view, the gesture is taken from the inner view and the
		// rest goes to onTouchEvent.
		return mMode != Mode.DISABLED && !mRefreshing && checkPull(ev);
	}

	/**
	 * Records where the gesture starts and, once it moves past the touch slop toward an edge the
	 * view cannot scroll past, which loading view is being pulled.
	 */
	private boolean checkPull(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mStartY = ev.getY();
			mPulling = null;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mPulling == null) {
			float dy = ev.getY() - mStartY;
			// A pull down starts only at the top (the view cannot scroll up) and a pull up only at
			// the bottom, each only if the mode allows it; e.g. with a 24 px slop, a 30 px move
			// down at the top picks the header.
			if ((mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && dy > mTouchSlop && !mRefreshableView.canScrollVertically(-1)) {
				mPulling = mHeaderLoadingView;
			} else if ((mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && -dy > mTouchSlop && !mRefreshableView.canScrollVertically(1)) {
				mPulling = mFooterLoadingView;
			}
		}
		// Once chosen, the view stays for the whole gesture, since later moves skip the checks.
		return mPulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mMode == Mode.DISABLED || mRefreshing) {
			return false;
		}
		// An empty view takes no touches, so the whole gesture is followed here.
		if (!checkPull(ev)) {
			// Returning true keeps the later events of the gesture coming here.
			return true;
		}
		// Distance from the press in either direction; e.g. at density 2 the threshold is 120 px,
		// so a release 150 px from the press refreshes.
		boolean past = Math.abs(ev.getY() - mStartY) > mThreshold;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mPulling.setVisibility(VISIBLE);
			// Past the threshold the label switches to the release prompt; back under it, null
			// restores the pull label.
			mPulling.setState(past ? "松开刷新" : null);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A cancel never refreshes, even past the threshold.
			if (past && ev.getAction() == MotionEvent.ACTION_UP) {
				mRefreshing = true;
				mPulling.setState("正在刷新...");
				if (mOnRefreshListener != null) {
					if (mPulling == mHeaderLoadingView) {
						mOnRefreshListener.onPullDownToRefresh(this);
					} else {
						mOnRefreshListener.onPullUpToRefresh(this);
					}
				}
			} else {
				// A short pull or a cancel hides both loading views and clears mRefreshing.
				onRefreshComplete();
			}
			mPulling = null;
			break;
		}
		return true;
	}

	/**
	 * The loading view: a state line and, once set, the last-updated line.
	 */
	public static class LoadingLayout extends LinearLayout {
		private final String mPullLabel;
		private final TextView mStateText;
		private final TextView mLastUpdatedText;

		LoadingLayout(Context context, String pullLabel) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER);
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			setPadding(0, padding, 0, padding);
			mPullLabel = pullLabel;
			mStateText = new TextView(context);
			mStateText.setText(pullLabel);
			mLastUpdatedText = new TextView(context);
			mLastUpdatedText.setVisibility(GONE);
			addView(mStateText);
			addView(mLastUpdatedText);
			// Starts hidden; a pull makes it visible.
			setVisibility(GONE);
		}

		/**
		 * null restores the pull label.
		 */
		void setState(String label) {
			mStateText.setText(label == null ? mPullLabel : label);
		}

		public void setLastUpdatedLabel(CharSequence label) {
			mLastUpdatedText.setText(label);
			// The last-updated line appears only once a label is set, and then stays visible.
			mLastUpdatedText.setVisibility(VISIBLE);
		}
	}
}
