/*
 * Base for plugin service code hosted by a WalletProxyIntentService. attachService hands the
 * service to attachContext and keeps it, and getApplicationContext forwards to it, so
 * attachService must run first.
 */
package com.baidu.wallet.core.plugins.delegate;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.wallet.core.plugins.pluginproxy.WalletProxyIntentService;

public class PluginServiceDelegate extends PluginDelegate {
    private WalletProxyIntentService service = null;

    public PluginServiceDelegate() {
        super(null);
    }

    public void attachService(WalletProxyIntentService service) {
        super.attachContext(service);
        this.service = service;
    }

    public IBinder onBind(Intent intent) {
        // Returns null unless a subclass overrides it.
        return null;
    }

    public void onRebind(Intent intent) {
    }

    @Override
    public Context getApplicationContext() {
        return service.getApplicationContext();
    }

}
