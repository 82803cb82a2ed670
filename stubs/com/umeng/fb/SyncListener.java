// Stand-in for com.umeng.fb.SyncListener (Umeng feedback SDK): told what a sync of the
// conversation sent and received.
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

public interface SyncListener {
	void onSendUserReply(List<Reply> replyList);

	void onReceiveDevReply(List<Reply> replyList);
}
