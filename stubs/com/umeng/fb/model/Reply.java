// Stand-in for com.umeng.fb.model.Reply (Umeng feedback SDK): one message of the feedback
// conversation.
package com.umeng.fb.model;

public class Reply {
	public static final String TYPE_USER_REPLY = "user_reply";
	public static final String TYPE_DEV_REPLY = "dev_reply";
	public static final String STATUS_NOT_SENT = "not_sent";
	public static final String STATUS_SENDING = "sending";
	public static final String STATUS_SENT = "sent";

	public String type;
	public String status;
	public String content;
	/** Time of writing, in milliseconds. */
	public long created_at;

	Reply(String type, String status, String content, long createdAt) {
		this.type = type;
		this.status = status;
		this.content = content;
		this.created_at = createdAt;
	}
}
