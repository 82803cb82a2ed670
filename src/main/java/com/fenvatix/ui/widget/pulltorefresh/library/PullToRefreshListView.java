/*
 * Pull-to-refresh wrapper around MyListView, built from the same layout attributes as the wrapper.
 */
package com.fenvatix.ui.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvatix.ui.Listview.MyListView;

/**
 * 可刷新的列表
 */
public class PullToRefreshListView extends PullToRefreshBase<MyListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyListView createRefreshableView(Context context, AttributeSet attrs) {
		// The list receives the wrapper's attributes, including the layout's id, which the next
		// line replaces.
		MyListView listView = new MyListView(context, attrs);
		// The layout's id stays on this wrapper only.
		listView.setId(android.R.id.list);
		return listView;
	}
}
