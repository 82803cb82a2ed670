/*
 * ListView that, like the grid variant, accepts only a MyBaseAdapter and reports scrolling through
 * a MyScrollListener, and adds a pinned section title drawn over the rows. setPinnedTitle inflates
 * the title, and onMeasure and onLayout size it and place it at the top. As rows pass, the scroll
 * listener calls moveTitle or updateTitle so that the next section's title pushes the current one
 * up. dispatchDraw reads the PullToRefreshListView whenever a title is set, so
 * setPullToRefreshListView is needed first. Header views share one RelativeLayout container, and
 * the first downward drag at the top is withheld from the list.
 */
package com.fenvatix.ui.Listview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.ui.Listview.SuiteHelper.MyBaseAdapter;
import com.fenvatix.ui.Listview.SuiteHelper.MyScrollListener;
import com.fenvatix.ui.Listview.SuiteHelper.ScrollEndListener;
import com.fenvatix.ui.Listview.SuiteHelper.SuiteImp;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshListView;
import com.thinkjoy.valrivik.R;

public class MyListView extends ListView implements SuiteImp{
	private MyBaseAdapter mAdapter;

	private MyScrollListener scrollListener;
	private View mTitleView;
	private RelativeLayout headView;
	/**
	 * 手指点击的位置
	 */
	private float mLastMotionX, mLastMotionY;
	/**
	 * Copy of the latest ACTION_DOWN, taken with MotionEvent.obtain.
	 */
	private MotionEvent firstEvent;
	private boolean isUp;// 是否向上
	private PullToRefreshListView pullToRefreshListView;
	public void setPullToRefreshListView(PullToRefreshListView pullToRefreshListView) {
		this.pullToRefreshListView = pullToRefreshListView;
	}
	public MyListView(Context context) {
		super(context);
		init();
	}
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 *
	 * 在listview加头的，添加view,而不是RelativeLayout
	 */
	@Override
	public void addHeaderView(View v) {
		// A container is made only when none exists or the old one is detached, so the list holds
		// one wrapper header; each later call replaces its content with v.
		if(headView==null||headView.getParent()==null){
			headView=new RelativeLayout(getContext());
			super.addHeaderView(headView);
		}
		headView.removeAllViews();
		headView.setVisibility(View.VISIBLE);
		headView.addView(v, 0);
	}
	public RelativeLayout getHeaderView(){
		return headView;
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null && params.height != LayoutParams.WRAP_CONTENT) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (mTitleView != null) {
				// The title is not a child of the list, so it is measured here by hand.
				measureChild(mTitleView, widthMeasureSpec, heightMeasureSpec);
			}
		} else {
			// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec; with AT_MOST the list
			// takes its full content height, as the grid does.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (mTitleView != null) {
			// Each layout pins the title back to the top; moveTitle may shift it until the next
			// layout.
			mTitleView.layout(0, 0, mTitleView.getMeasuredWidth(),
					mTitleView.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mTitleView != null && !pullToRefreshListView.get_mHeaderLoadingView().isShown()) {
			// Drawn after the rows so the title covers them, and skipped while the pull-to-refresh
			// loading header is visible.
			drawChild(canvas, mTitleView, getDrawingTime());
		}
	}

	public void setPinnedTitle(int resource) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// A resource id of zero or less falls back to the default layout; either layout needs a
		// TextView with id tv_listview_title for moveTitle and updateTitle.
		if (resource <= 0) {
			mTitleView = inflater.inflate(R.layout.listview_title, this, false);
		} else {
			mTitleView = inflater.inflate(resource, this, false);
		}
		requestLayout();
	}

	public void moveTitle(String text) {
		View firstView = getChildAt(0);
		if (firstView != null && mTitleView != null) {
			int bottom = firstView.getBottom();
			int titleHeight = mTitleView.getMeasuredHeight();
			int y = 0;
			// Example: first row bottom 30 and title height 50 give y = -20, so the title spans
			// -20 to 30 and its bottom follows the first row's bottom upward.
			if (bottom < titleHeight) {
				y = (bottom - titleHeight);
			}
			if (text != null) {
				TextView textView = (TextView) mTitleView.findViewById(R.id.tv_listview_title);
				textView.setText(text);
			}
			mTitleView.layout(0, y, mTitleView.getMeasuredWidth(), y
					+ mTitleView.getMeasuredHeight());
		}
	}

	public void updateTitle(String text) {
		if (text != null && mTitleView != null) {
			// Puts the title back at the top, undoing any shift that moveTitle made.
			mTitleView.layout(0, 0, mTitleView.getMeasuredWidth(),
					mTitleView.getMeasuredHeight());
			mTitleView.findViewById(R.id.tv_listview_title).setVisibility(View.VISIBLE);
			TextView textView = (TextView) mTitleView.findViewById(R.id.tv_listview_title);
			textView.setText(text);
		}
	}

	private void init() {
		scrollListener=new MyScrollListener();
		setOnScrollListener(scrollListener);
	}

	public OnScrollListener getMyScrollListener(){
		return scrollListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean isTop = false;// 滑到最顶端
		boolean dispatch = true;
		// On the first downward move of a gesture while the list is at its top, the event is not
		// passed on and false is returned; later moves of that gesture go through because isFirst
		// is cleared.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			firstEvent = MotionEvent.obtain(ev);
			mLastMotionX = ev.getX();
			mLastMotionY = ev.getY();
			isFirst = true;
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = Math.abs(ev.getX() - mLastMotionX);
			float moveY = Math.abs(ev.getY() - mLastMotionY);

			// A larger Y than at ACTION_DOWN means the finger moved down, pulling the content
			// down.
			if (ev.getY() > mLastMotionY) {
				isTop = isTop();
				isUp = false;
				if (isFirst && isTop) {
					dispatch = false;
					isFirst = false;
				}
			} else {
				isUp = true;
			}
			break;

		}
		if (dispatch) {
			dispatch = super.dispatchTouchEvent(ev);
		}
		return dispatch;
	}

	/**
	 * 判断是否滑到顶端
	 */
	private boolean isTop() {
		// An empty list, or one whose first child is position 0 with its top at or below the
		// list's top edge, counts as at the top.
		if (getChildCount() >= 1) {
			View childAt = getChildAt(0);
			if (childAt != null) {
				int top = childAt.getTop();
				int firstPosition = getFirstVisiblePosition();
				if (top < 0 || firstPosition > 0) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// A listener of another type is attached to the view, but scrollListener keeps the
		// previous MyScrollListener.
		if(l instanceof MyScrollListener){
			scrollListener=(MyScrollListener) l;
		}
		super.setOnScrollListener(l);
	}
	public void setScrollEndListener(ScrollEndListener listener){
		scrollListener.setScrollEndListener(listener);
	}



	@Override
	public boolean isMoving() {
		return scrollListener.isMoving;
	}



	@Override
	public void setAdapter(ListAdapter adapter) {
		if(adapter instanceof MyBaseAdapter){
			mAdapter=(MyBaseAdapter) adapter;
		}else{
			throw new IllegalArgumentException("I need a MyBaseAdapter");
		}
		super.setAdapter(mAdapter);
		scrollListener.SetMyBaseAdapter((MyBaseAdapter) adapter);

	}

	public void forceStartImage(){
		if(mAdapter==null){
			return ;
		}
		int first=this.getFirstVisiblePosition();
		int last=this.getLastVisiblePosition();
		// Looks up each visible position by its position tag and skips positions with no tagged
		// row.
		for(int i=first;i<=last;i++){
			View v=SuiteHelper.getContentView(this, i);
			if(v!=null){
				mAdapter.onStartImage(i, v, SuiteHelper.getHolder(v));
			}
		}
	}


	private boolean isFirst;
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		try{
			super.onRestoreInstanceState(state);
		}catch(Exception e){}
	}

	public void clearListView() {
		int count = getChildCount();
		if (count < 1) {
			return;
		}
		// Clears the holder tag of each attached child, so the next getView for that row builds a
		// new holder and view.
		for (int i = 0; i < count; i++) {
			SuiteHelper.clearHolder(getChildAt(i));
		}
	}
}
