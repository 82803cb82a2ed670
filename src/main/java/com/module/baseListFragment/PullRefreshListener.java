/*
 * Bridges pull gestures to BaseListFragment: a pull from the start stamps the current date and
 * time, abbreviated, as the last-updated label, then calls onPullDownRefresh, while a pull from
 * the end calls onPullUpRefresh.
 */
package com.module.baseListFragment;

import android.text.format.DateUtils;

import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshBase;
import com.valrivik.app.baseStruct.MyApplication;

class PullRefreshListener  implements PullToRefreshBase.OnRefreshListener2<MyListView>
{
	final BaseListFragment fragment;

	PullRefreshListener(BaseListFragment resultFragment)
	{
		this.fragment = resultFragment;
	}


	@Override
    public void onPullDownToRefresh(
            PullToRefreshBase<MyListView> refreshView) {
        String label = DateUtils.formatDateTime(
        		MyApplication.getInstance(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        
        fragment.onPullDownRefresh();

    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase<MyListView> refreshView) {
       
        
        // The boolean that onPullUpRefresh returns is discarded here.
        fragment.onPullUpRefresh();
    }
}
