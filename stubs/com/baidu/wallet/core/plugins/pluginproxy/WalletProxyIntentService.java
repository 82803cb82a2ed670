// Stand-in for com.baidu.wallet.core.plugins.pluginproxy.WalletProxyIntentService (Baidu wallet
// SDK): the host service a plug-in's service runs in; subclasses do the work.
package com.baidu.wallet.core.plugins.pluginproxy;

import android.app.IntentService;

public abstract class WalletProxyIntentService extends IntentService {

	public WalletProxyIntentService(String name) {
		super(name);
	}
}
