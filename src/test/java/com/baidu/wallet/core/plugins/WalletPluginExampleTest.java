/*
 * Drives the plug-in configuration singleton the way a host app would. It registers a "wallet"
 * handle and asks the manager to fetch the plug-in list over HTTP from the server AppTest starts.
 * It waits on the main looper until the callback fills a one-slot array, then records a download
 * for the plug-in, which must turn on the update-required flag. Finally it builds the proxy
 * activity for that plug-in id, attaches a delegate page to it and reads the texts of dialog 11. A
 * second test checks that versions compare segment by segment as numbers.
 */
package com.baidu.wallet.core.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.baidu.wallet.core.beans.BeanCallback;
import com.baidu.wallet.core.plugins.config.PluginConfigManager;
import com.baidu.wallet.core.plugins.config.PluginInfo;
import com.baidu.wallet.core.plugins.config.PluginListResponse;
import com.baidu.wallet.core.plugins.delegate.PluginActivityDelegate;
import com.baidu.wallet.core.plugins.pluginmanager.PluginHandle;
import com.baidu.wallet.core.plugins.pluginmanager.PluginRegistry;
import com.baidu.wallet.core.plugins.pluginproxy.PluginProxy;
import com.valrivik.AppTest;

/**
 * The wallet plug-in library used as a host uses it, against the stand-in backend's
 * /wallet/pluginList: check the plug-in list, record a download, show a plug-in page's prompt.
 * README: mvn -q test -Dtest=WalletPluginExampleTest
 */
public class WalletPluginExampleTest extends AppTest {

	/** A plug-in page: the plug-in's own code runs in a delegate the host activity carries. */
	public static class PayPage extends PluginActivityDelegate {
	}

	@Test
	public void hostChecksPluginsAndShowsNoNetworkPrompt() {
		Context context = app();
		PluginHandle wallet = new PluginHandle();
		// The loop below looks up a handle for every key the list returns, so each listed key
		// needs a registered handle; only "wallet" is registered here, before checkUpdate runs.
		PluginRegistry.getInstance().getPluginHandles().put("wallet", wallet);

		PluginConfigManager manager = PluginConfigManager.getInstance();
		// A one-element array because the anonymous callback can only capture effectively final
		// locals. Both callbacks store a non-null value, so waitFor ends on success and on failure
		// alike, and a failure text becomes the assertion message below.
		Object[] reply = new Object[1];
		manager.checkUpdate(context, new BeanCallback() {
			public void onSuccess(int statusCode, Object response, String accessToken) {
				reply[0] = response;
			}

			public void onFailure(int statusCode, int errorCode, String message) {
				reply[0] = "failure " + statusCode + ": " + message;
			}
		});
		waitFor(() -> reply[0] != null);
		assertTrue(String.valueOf(reply[0]), reply[0] instanceof PluginListResponse);
		for (PluginInfo p : ((PluginListResponse) reply[0]).plugins.items) {
			System.out.println("plug-in " + p.key + ": " + p.name + " " + p.version + " (" + p.info
					+ "), update " + p.update + ", url " + p.url + ", updateRequired "
					+ manager.isUpdateRequired(p.key) + ", versionIgnored "
					+ manager.isVersionIgnored(context, p.key) + ", enabled "
					+ PluginRegistry.getInstance().getPluginHandles().get(p.key).isEnabled());
		}
		assertTrue(manager.isLoaded() && wallet.isEnabled());
		assertEquals("1.0", ((PluginInfo) manager.getPluginMap().get("wallet")).version);
		assertFalse(manager.isUpdateRequired("wallet") || manager.isVersionIgnored(context, "wallet"));

		// After this call the saved entry carries download id 42, and the manager reports an
		// update as required for the plug-in, which was false just above.
		manager.updatePlugin("wallet", 42L, context, "2");
		PluginInfo saved = (PluginInfo) manager.getPluginMap().get("wallet");
		System.out.println("after updatePlugin: download " + saved.pluginDownloadId + ", update "
				+ saved.update + ", updateRequired " + manager.isUpdateRequired("wallet"));
		assertEquals(42L, saved.pluginDownloadId);
		assertTrue(manager.isUpdateRequired("wallet"));

		Intent intent = new Intent(context, PluginProxy.class).putExtra("plugin_id", "wallet");
		PluginProxy proxy = Robolectric.buildActivity(PluginProxy.class, intent).setup().get();
		PayPage page = new PayPage();
		page.attachProxy(proxy);
		// onCreate runs with a null bundle only after attachProxy, so the page works through the
		// proxy activity built for the "wallet" plug-in id.
		page.onCreate(null);
		Dialog dialog = page.onCreateDialog(11);
		page.onPrepareDialog(11, dialog);
		dialog.show();
		List<String> shown = shownTexts(dialog.getWindow().getDecorView());
		System.out.println("plug-in " + page.getPluginId() + ", dialog 11: " + shown);
		// The expected list is the dialog's message followed by its two buttons, in the order
		// shownTexts walks the window's views.
		assertEquals(Arrays.asList("网络不可用，请检查网络设置", "取消", "设置"), shown);
	}

	@Test
	public void versionsCompareByTheirNumbers() {
		PluginConfigManager manager = PluginConfigManager.getInstance();
		assertTrue(manager.compareVersion("10.0", "9.5") > 0);
		// "1.9" comes before "1.10" because 9 < 10 as numbers, although the strings compare the
		// other way; "10.0" beats "9.5" for the same reason.
		assertTrue(manager.compareVersion("1.9", "1.10") < 0);
		assertEquals(0, manager.compareVersion("2.1", "2.1"));
	}
}
