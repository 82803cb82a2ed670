/*
 * Reply model for the plugin list; PluginCheckCallback checks isValid before anything is applied
 * to the manager.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.wallet.core.beans.BeanResponse;

public class PluginListResponse implements BeanResponse {
    
    public PluginList plugins;
    
    public static class PluginList {
        public PluginInfo[] items;
    }

    @Override
    public void onResponse(Context ctx) {
        

    }

    @Override
    public boolean isValid() {
        // Invalid when the list or items is missing, any item is null, or any item lacks a name,
        // url or version. An empty items array passes.
        if (null == plugins || null == plugins.items) {
            return false;
        }
        
        if (plugins.items.length > 0) {
            for (PluginInfo info : plugins.items) {
                if (null == info) {
                    return false;
                }
                if (TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.url)
                        || TextUtils.isEmpty(info.version)) {
                    return false;
                }
            }
        }
        
        return true;
    }
}
