// Stand-in for com.baidu.wallet.core.DomainConfig (Baidu wallet SDK): the addresses of the
// wallet's server. Its plug-in list is served by the app's stand-in backend: the system property
// valrivik.server (e.g. http://127.0.0.1:8099) replaces the code's fixed server address when set.
package com.baidu.wallet.core;

import android.content.Context;

public class DomainConfig {

	static final String DEFAULT_SERVER = "http://203.0.113.10";
	static final String PLUGIN_LIST_PATH = "/wallet/pluginList";

	private static DomainConfig instance;

	public static synchronized DomainConfig getInstance(Context context) {
		if (instance == null) {
			instance = new DomainConfig();
		}
		return instance;
	}

	/** Read on every call, so a change of the setting takes effect at once. */
	public String getPluginListUrl() {
		String server = System.getProperty("valrivik.server");
		return (server == null || server.length() == 0 ? DEFAULT_SERVER : server)
				+ PLUGIN_LIST_PATH;
	}
}
