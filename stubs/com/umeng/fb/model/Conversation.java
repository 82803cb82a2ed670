// Stand-in for com.umeng.fb.model.Conversation (Umeng feedback SDK): the feedback conversation,
// kept in the device's preferences. No feedback service is rebuilt: sync marks the user's
// unsent replies as sent and hands them to onSendUserReply; no developer replies arrive, so
// onReceiveDevReply gets an empty list.
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Conversation {

	private static Conversation defaultConversation;

	private final SharedPreferences prefs;
	private final List<Reply> replies = new ArrayList<Reply>();

	private Conversation(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("umeng_feedback_stub",
				Context.MODE_PRIVATE);
		Reply[] stored = new Gson().fromJson(prefs.getString("replies", "[]"), Reply[].class);
		replies.addAll(Arrays.asList(stored));
	}

	public static synchronized Conversation getDefault(Context context) {
		if (defaultConversation == null) {
			defaultConversation = new Conversation(context);
		}
		return defaultConversation;
	}

	public List<Reply> getReplyList() {
		return replies;
	}

	public void addUserReply(String content) {
		replies.add(new Reply(Reply.TYPE_USER_REPLY, Reply.STATUS_NOT_SENT, content,
				System.currentTimeMillis()));
		save();
	}

	/** The result reaches the listener on the main thread after this call returns. */
	public void sync(final SyncListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				List<Reply> sent = new ArrayList<Reply>();
				for (Reply reply : replies) {
					if (!Reply.STATUS_SENT.equals(reply.status)
							&& Reply.TYPE_USER_REPLY.equals(reply.type)) {
						reply.status = Reply.STATUS_SENT;
						sent.add(reply);
					}
				}
				save();
				listener.onSendUserReply(sent);
				listener.onReceiveDevReply(new ArrayList<Reply>());
			}
		});
	}

	private void save() {
		prefs.edit().putString("replies", new Gson().toJson(replies)).commit();
	}
}
