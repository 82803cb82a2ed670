// Stand-in for com.baidu.wallet.core.plugins.pluginproxy.PluginProxy (Baidu wallet SDK): the host
// activity a plug-in page runs in. Plug-in loading is not rebuilt; the plug-in id comes with the
// starting intent in the extra "plugin_id".
package com.baidu.wallet.core.plugins.pluginproxy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class PluginProxy extends Activity {

	/** The activity hosting the plug-in page. */
	public Activity getHost() {
		return this;
	}

	public String getPluginId() {
		return getIntent().getStringExtra("plugin_id");
	}

	/** Starts a service on behalf of the plug-in. */
	public ComponentName startPluginService(Intent intent) {
		return startService(intent);
	}
}
