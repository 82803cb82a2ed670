/*
 * Receives the activity's sync results. When developer replies arrive, it stops the
 * pull-to-refresh spinner and posts to the activity's handler, which redraws the list.
 */
package com.valrivik.main.feedback;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class SyncCallback implements SyncListener {
    final CustomActivity activity;

    SyncCallback(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
    }

    @Override
    public void onReceiveDevReply(List<Reply> replyList) {
        activity.refreshLayout.setRefreshing(false);
        // The redraw goes through the handler, so it runs on the handler's looper thread rather
        // than on whichever thread delivers this callback.
        activity.handler.sendMessage(new Message());
        if (replyList != null && replyList.size() < 1) {
        }
    }
}
