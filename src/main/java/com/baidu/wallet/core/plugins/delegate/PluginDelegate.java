/*
 * Context wrapper whose base can be supplied after construction: attachContext forwards to
 * ContextWrapper.attachBaseContext, so a subclass can be built first and bound to its host later.
 */
package com.baidu.wallet.core.plugins.delegate;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Base of the plug-in delegates: a Context whose base is the host (proxy activity or service)
 * attached after construction.
 */
public class PluginDelegate extends ContextWrapper {

    public PluginDelegate(Context base) {
        super(base);
    }

    protected void attachContext(Context base) {
        attachBaseContext(base);
    }
}
