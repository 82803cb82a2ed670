/*
 * Sends the text typed in the fragment's input as a new user reply, then refreshes the list and
 * starts a sync.
 */
package com.valrivik.main.feedback;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class FragmentSendClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    FragmentSendClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String content = fragment.contentInput.getText().toString();
        // The input is cleared before the check, so empty text is dropped and the box is emptied
        // anyway. The handler message redraws the list with the new reply before loadConversation
        // syncs.
        fragment.contentInput.getEditableText().clear();
        if (!TextUtils.isEmpty(content)) {
            fragment.conversation.addUserReply(content);
            fragment.handler.sendMessage(new Message());
            fragment.loadConversation();
        }
    }
}
