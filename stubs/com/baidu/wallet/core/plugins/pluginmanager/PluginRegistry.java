// Stand-in for com.baidu.wallet.core.plugins.pluginmanager.PluginRegistry (Baidu wallet SDK): the
// registered plug-ins by key (none are registered in this app).
package com.baidu.wallet.core.plugins.pluginmanager;

import java.util.HashMap;

public class PluginRegistry {

	private static final PluginRegistry instance = new PluginRegistry();

	private final HashMap<String, PluginHandle> pluginHandles = new HashMap<String, PluginHandle>();

	public static PluginRegistry getInstance() {
		return instance;
	}

	public HashMap<String, PluginHandle> getPluginHandles() {
		return pluginHandles;
	}
}
