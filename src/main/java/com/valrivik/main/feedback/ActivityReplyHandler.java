/*
 * Redraws the activity's reply list on every message it receives, so send and sync callbacks can
 * trigger a refresh through the activity's handler.
 */
package com.valrivik.main.feedback;

import android.os.Handler;
import android.os.Message;

class ActivityReplyHandler extends Handler {
    final CustomActivity activity;

    ActivityReplyHandler(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.adapter.notifyDataSetChanged();
    }
}
