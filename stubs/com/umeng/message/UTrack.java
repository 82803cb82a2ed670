// Stand-in for com.umeng.message.UTrack (Umeng push SDK): records the ids of the messages
// reported as clicked, where a test can read them.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {

	private static UTrack instance;

	private final List<String> clicked = new ArrayList<String>();

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public synchronized void trackMsgClick(UMessage message) {
		clicked.add(message.msg_id);
	}

	/** Test hook: the ids of the messages reported as clicked, oldest first. */
	public synchronized List<String> getClickedMessageIds() {
		return new ArrayList<String>(clicked);
	}
}
