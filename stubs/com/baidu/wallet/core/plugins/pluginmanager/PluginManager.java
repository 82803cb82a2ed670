// Stand-in for com.baidu.wallet.core.plugins.pluginmanager.PluginManager (Baidu wallet SDK): the
// plug-in loader the config manager can be given; the app only holds it, so it has no members.
package com.baidu.wallet.core.plugins.pluginmanager;

public class PluginManager {
}
