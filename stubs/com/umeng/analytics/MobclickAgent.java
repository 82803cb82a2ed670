// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK): no analytics server here, so
// events go nowhere; online config parameters come from a local store that is empty unless a test
// sets a value.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

	private static final Map<String, String> configParams = new HashMap<String, String>();

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
	}

	public static void flush(Context context) {
	}

	/** Returns "" for a parameter that is not set. */
	public static synchronized String getConfigParams(Context context, String key) {
		String value = configParams.get(key);
		return value == null ? "" : value;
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
