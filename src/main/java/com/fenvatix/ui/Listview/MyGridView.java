/*
 * GridView that accepts only a MyBaseAdapter and keeps a MyScrollListener attached. The listener
 * starts image loading for visible rows when scrolling settles and answers isMoving for the
 * adapter's SuiteImp. With WRAP_CONTENT height, or with no layout params, the grid measures all of
 * its rows instead of a scrolled window.
 */
package com.fenvatix.ui.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.fenvatix.ui.Listview.SuiteHelper.MyBaseAdapter;
import com.fenvatix.ui.Listview.SuiteHelper.MyScrollListener;
import com.fenvatix.ui.Listview.SuiteHelper.ScrollEndListener;
import com.fenvatix.ui.Listview.SuiteHelper.SuiteImp;

public class MyGridView extends GridView implements SuiteImp{
	private MyBaseAdapter mAdapter;
	private MyScrollListener scrollListener;

	public MyGridView(Context context) {
		super(context);
		init();
	}
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null && params.height != LayoutParams.WRAP_CONTENT) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, so AT_MOST with it
			// lets the grid take its full content height.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}

	/**
	 * Runs from each constructor; the overridden setOnScrollListener also stores the listener that
	 * isMoving and setAdapter read.
	 */
	private void init() {
		scrollListener=new MyScrollListener();
		setOnScrollListener(scrollListener);
	}

	public OnScrollListener getMyScrollListener(){
		return scrollListener;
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
		// Any other adapter type throws before the view or listener is changed.
		if(adapter instanceof MyBaseAdapter){
			mAdapter=(MyBaseAdapter) adapter;
		}else{
			throw new IllegalArgumentException("I need a MyBaseAdapter");
		}
		super.setAdapter(mAdapter);
		scrollListener.SetMyBaseAdapter((MyBaseAdapter) adapter);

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
