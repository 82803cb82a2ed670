/*
 * Wraps the caller's BeanCallback for a plugin-list request. A valid PluginListResponse is merged
 * into PluginConfigManager, which is then marked loaded and reloaded from stored config before the
 * caller gets onSuccess. A wrong reply type, an invalid list or a request failure clears loaded
 * and reports onFailure instead.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;

import com.baidu.wallet.core.beans.BeanCallback;

class PluginCheckCallback implements BeanCallback {
	
	final PluginConfigManager manager;
	final BeanCallback callback;
	final Context context;
	
	PluginCheckCallback(PluginConfigManager manager, BeanCallback callback, Context ctx) {
		this.manager = manager;
		this.callback = callback;
		this.context = ctx;
	}

	@Override
	public void onSuccess(int statusCode, Object t, String accessToken) {
		if (!(t instanceof PluginListResponse)) {
			manager.loaded = false;
			if (null != callback) {
				callback.onFailure(statusCode, 0, "");
			}
			return;
		}
		
		PluginListResponse listRes = (PluginListResponse) t;
		if (null != listRes && listRes.isValid()) {
			// Merging saves the list to preferences first, so the loadConfig call two lines down
			// reads back what was just stored.
			manager.applyPluginList(listRes, context);
			manager.loaded = true;
			manager.loadConfig(context);
			if (null != callback) {
				callback.onSuccess(statusCode, t, accessToken);
			}
		} else {
			manager.loaded = false;
			if (null != callback) {
				callback.onFailure(statusCode, 0, "");
			}
		}
	}

	@Override
	public void onFailure(int statusCode, int errorCode, String message) {
		if (null != callback) {
			callback.onFailure(statusCode, errorCode, message);
		}
		manager.loaded = false;
	}
}
