// Stand-in for com.umeng.fb.FeedbackAgent (Umeng feedback SDK): hands out the device's one
// feedback conversation.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public Conversation getDefaultConversation() {
		return Conversation.getDefault(context);
	}
}
