/*
 * Answers a pull on the fragment's list by stopping the refresh spinner; unlike the activity's
 * listener, it starts no sync.
 */
package com.valrivik.main.feedback;

import android.support.v4.widget.SwipeRefreshLayout;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FeedbackFragment fragment;

    FragmentRefreshListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
