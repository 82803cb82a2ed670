// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK): events are kept in
// memory where a test can read them, and online config parameters come from a local store that
// is empty unless a test sets a value.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	/** Events recorded and not yet flushed. */
	private static final List<String> pending = new ArrayList<String>();
	/** Events handed over by flush, oldest first. */
	private static final List<String> sent = new ArrayList<String>();
	private static final Map<String, String> configParams = new HashMap<String, String>();

	public static synchronized void onEvent(Context context, String eventId) {
		pending.add(eventId);
	}

	/** The event is kept as its id followed by its attributes, e.g. "pay{type=card}". */
	public static synchronized void onEvent(Context context, String eventId,
			Map<String, String> attributes) {
		pending.add(eventId + attributes);
	}

	public static synchronized void flush(Context context) {
		sent.addAll(pending);
		pending.clear();
	}

	/** Returns "" for a parameter that is not set. */
	public static synchronized String getConfigParams(Context context, String key) {
		String value = configParams.get(key);
		return value == null ? "" : value;
	}

	/** Test hook: the events flushed so far, oldest first. */
	public static synchronized List<String> getSentEvents() {
		return new ArrayList<String>(sent);
	}

	/** Test hook: sets an online config parameter; null removes it. */
	public static synchronized void setConfigParam(String key, String value) {
		if (value == null) {
			configParams.remove(key);
		} else {
			configParams.put(key, value);
		}
	}
}
