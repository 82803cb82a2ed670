/*
 * Sends a message to the Android log at debug level under the given tag.
 */
package com.valrivik.util.log;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}
}
