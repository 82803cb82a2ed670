// Stand-in for com.baidu.wallet.base.stat.PageStat (Baidu wallet SDK): page-view statistics,
// written to the debug log.
package com.baidu.wallet.base.stat;

import android.content.Context;
import android.util.Log;

public class PageStat {

	public static void onCreate(Context host, String pluginId, String pageName) {
		Log.d("PageStat", "page " + pageName + " of plugin " + pluginId + " in "
				+ host.getClass().getSimpleName());
	}
}
