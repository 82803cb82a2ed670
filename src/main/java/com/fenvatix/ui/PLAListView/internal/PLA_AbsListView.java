/*
 * Abstract ViewGroup that declares the scroll callback contract for its subclasses; it holds no
 * layout logic and has only the code-only constructor.
 */
package com.fenvatix.ui.PLAListView.internal;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the staggered (waterfall) list views, with their scroll listener.
 */
public abstract class PLA_AbsListView extends ViewGroup {

	public static interface OnScrollListener {
		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	public PLA_AbsListView(Context context) {
		super(context);
	}
}
