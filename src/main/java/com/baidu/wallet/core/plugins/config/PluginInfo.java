/*
 * Plain data holder for one plug-in entry; every field is public so gson can fill it by name, and
 * fields missing from the JSON stay null or 0.
 */
package com.baidu.wallet.core.plugins.config;

/**
 * One plug-in as the server's list and the saved config describe it. Filled by gson from JSON
 * with the same keys.
 */
public class PluginInfo {
	public String name;
	public String key;
	public String version;
	public String url;
	public String info;
	/** "0" disables the plug-in, "2" makes its update required. */
	public String update;
	public String size;
	public long pluginDownloadId;
	public String icon_url;
}
