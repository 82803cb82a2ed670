/*
 * Answers a pull on the activity's reply list by starting a new sync; SyncCallback stops the
 * spinner when developer replies come back.
 */
package com.valrivik.main.feedback;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CustomActivity activity;

    RefreshListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadConversation();
    }
}
