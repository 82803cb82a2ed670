// Stand-in for com.baidu.wallet.core.plugins.pluginmanager.PluginHandle (Baidu wallet SDK): a
// registered plug-in, which the plug-in list can switch on or off.
package com.baidu.wallet.core.plugins.pluginmanager;

public class PluginHandle {

	private boolean enabled = true;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
