/*
 * Receives the fragment's sync results. When developer replies arrive, it stops the refresh
 * spinner and posts to the fragment's handler, which redraws the list and shows the content.
 */
package com.valrivik.main.feedback;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FragmentSyncCallback implements SyncListener {
    final FeedbackFragment fragment;

    FragmentSyncCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
    	// Posting a message instead of calling the adapter directly moves the redraw onto the
    	// handler's looper thread.
    	fragment.refreshLayout.setRefreshing(false);
        fragment.handler.sendMessage(new Message());
        if (replyList != null && replyList.size() < 1) {
        }
    }
}
