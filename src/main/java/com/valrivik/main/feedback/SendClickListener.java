/*
 * Sends the text typed in the activity's input as a new user reply, then refreshes the list and
 * starts a sync.
 */
package com.valrivik.main.feedback;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class SendClickListener implements View.OnClickListener {
    final CustomActivity activity;

    SendClickListener(CustomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.sendContent.getText().toString();
        // Clearing happens before the emptiness check, so an empty input is ignored but still
        // cleared. The handler message shows the new reply before loadConversation syncs.
        activity.sendContent.getEditableText().clear();
        if (!TextUtils.isEmpty(content)) {
            activity.conversation.addUserReply(content);
            activity.handler.sendMessage(new Message());
            activity.loadConversation();
        }
    }
}
