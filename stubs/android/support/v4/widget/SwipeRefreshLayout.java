// Stand-in for android.support.v4.widget.SwipeRefreshLayout (Android support library): a
// FrameLayout that starts a refresh when its content, scrolled to the top, is pulled down, calls
// its OnRefreshListener, keeps the refreshing state and shows a spinner while it is set.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private boolean refreshing;
	private ProgressBar spinner;
	private int spinnerColor;
	private int spinnerBackground;
	private final int touchSlop;
	/** Distance in pixels the content must be pulled to start a refresh. */
	private final float triggerDistance;
	private float downY;
	private boolean pulling;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerDistance = 64 * getResources().getDisplayMetrics().density;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Sets the state without calling the listener, as the app does when its work is done. */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (refreshing) {
			if (spinner == null) {
				spinner = new ProgressBar(getContext());
				spinner.setIndeterminate(true);
				addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
				applyColors();
			}
			spinner.setVisibility(View.VISIBLE);
			spinner.bringToFront();
		} else if (spinner != null) {
			spinner.setVisibility(View.GONE);
		}
	}

	public void setProgressBackgroundColorSchemeColor(int color) {
		spinnerBackground = color;
		applyColors();
	}

	/** The spinner takes the first colour given. */
	public void setColorSchemeResources(int... colorResIds) {
		spinnerColor = getResources().getColor(colorResIds[0]);
		applyColors();
	}

	private void applyColors() {
		if (spinner != null) {
			spinner.setBackgroundColor(spinnerBackground);
			if (spinnerColor != 0) {
				spinner.setIndeterminateTintList(ColorStateList.valueOf(spinnerColor));
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = getChildAt(0);
		if (!isEnabled() || refreshing || content == null || content.canScrollVertically(-1)) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop) {
				pulling = true;
			}
			break;
		default:
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop) {
				pulling = true;
			}
			return true;
		case MotionEvent.ACTION_UP:
			boolean start = pulling && !refreshing && ev.getY() - downY > triggerDistance;
			pulling = false;
			if (start) {
				setRefreshing(true);
				if (listener != null) {
					listener.onRefresh();
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			return true;
		default:
			return true;
		}
	}
}
