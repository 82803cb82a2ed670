// Stand-in for com.baidu.wallet.core.utils.LogUtil (Baidu wallet SDK): debug log, handed on to
// android.util.Log.
package com.baidu.wallet.core.utils;

import android.util.Log;

public class LogUtil {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
