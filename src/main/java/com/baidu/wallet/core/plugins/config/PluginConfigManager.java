/*
 * Keeps one process-wide map from plugin key to PluginInfo and persists it as a JSON array in
 * shared preferences. checkUpdate lists the APKs in files/plugins/ with their archive versions and
 * sends them in a PluginListRequest. PluginCheckCallback hands a valid reply to applyPluginList,
 * which merges it, switches registered plugin handles on or off and saves. The callback then sets
 * loaded and calls loadConfig. updatePlugin writes download ids and update flags into the same map
 * and saves. Ignored-version flags live in a separate preferences file, keyed by plugin name plus
 * stored version.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.wallet.core.beans.BeanCallback;
import com.baidu.wallet.core.utils.JsonUtils;
import com.baidu.wallet.core.utils.SharedPreferencesUtils;
import com.baidu.wallet.core.plugins.pluginmanager.PluginHandle;
import com.baidu.wallet.core.plugins.pluginmanager.PluginManager;
import com.baidu.wallet.core.plugins.pluginmanager.PluginRegistry;

import java.io.File;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件配置管理器
 */
public final class PluginConfigManager {
	
	public static final String TAG = PluginConfigManager.class.getSimpleName();
	
	public static PluginConfigManager instance = null;
	
	/**
	 * Filled and cached by getPluginDir; getPluginListJson reads this field directly.
	 */
	private String pluginDir = "";
	
	private PluginManager pluginManager = null;

	private HashMap pluginMap = null;

	/**
	 * Package-private so PluginCheckCallback can set it: true only after a valid list was applied,
	 * cleared on any failed or invalid check.
	 */
	boolean loaded = false;
	
	
	private PluginConfigManager() {
		pluginMap = new HashMap();
		loaded = false;
	}
	
	public synchronized static PluginConfigManager getInstance() {
		if (null == instance) {
			instance = new PluginConfigManager();
		}
		return instance;
	}
		
	/**
	 * True only when the stored entry's update flag is "2" in any case; an unknown key gives
	 * false.
	 */
	public boolean isUpdateRequired(String pluginKey) {
		boolean needUpdate = false;
		PluginInfo info = (PluginInfo) getPluginMap().get(pluginKey);
		if (info != null) {
			needUpdate = "2".equalsIgnoreCase(info.update);
		}
		return needUpdate;
	}
	
	/**
	 * Reads versionName from the APK file without installing it; an archive the package manager
	 * cannot parse yields "0".
	 */
	public static String getPluginVersion(Context ctx, String cachedApk) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(cachedApk,
                PackageManager.GET_ACTIVITIES);
        String version = "0";
        if (null != info) {
            version = info.versionName;
        }
        return version;
    }
	
	public boolean isEqualIgnoreCase(String version,String remoteVersion){
		if (version == null) {
			return false;
		}
		return version.equalsIgnoreCase(remoteVersion);
	}
	
	// 开发方式：equal version =0 less version<0 greater version >0
	public int compareVersion(String remoteVersion,String version){
		// Returns -1 when either side is null. Dot-separated parts compare as numbers when both
		// are digits ("10" against "9" is positive), others ignoring case; a missing part counts as 0.
		if (remoteVersion == null || version == null) {
			return -1;
		}
		String[] remote = remoteVersion.split("\\.");
		String[] local = version.split("\\.");
		// The shorter side is padded with "0": "1.0" against "1" compares "0" with "0" and returns
		// 0; "2.a" against "2.B" uses the case-insensitive compare, giving a negative result.
		for (int i = 0; i < Math.max(remote.length, local.length); i++) {
			String r = i < remote.length ? remote[i] : "0";
			String l = i < local.length ? local[i] : "0";
			int diff = r.matches("\\d+") && l.matches("\\d+") ? new BigInteger(r).compareTo(new BigInteger(l))
					: r.compareToIgnoreCase(l);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}

	/**
	 * Entries read from storage replace same-key entries in pluginMap, but keys absent from
	 * storage stay. Empty storage or a JSONException leaves the map as it was.
	 */
	final void loadConfig(Context ctx) {
		final String config = (String) SharedPreferencesUtils.getParam(ctx,
				"com.baidu.wallet.preferences_name", "plugin_config", "");
		if (!TextUtils.isEmpty(config)) {
			try {
				PluginInfo[] array = (PluginInfo[]) JsonUtils.fromJson(config, PluginInfo[].class);
				if (null != array && array.length > 0) {
					for (PluginInfo info : array) {
						pluginMap.put(info.key, info);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	public HashMap getPluginMap() {
		return pluginMap;
	}
	
	/**
	 * Save the plugin download id and update flag into the config.
	 * @param key
	 * @param downId
	 * @param ctx
	 * @param version
	 */
	public void updatePlugin(String key, long downId, Context ctx, String version){
		// A new entry starts at version "0", while an existing one keeps its version. The version
		// argument goes into info.update, with null or empty stored as "0", so passing "2" makes
		// isUpdateRequired(key) true.
		PluginInfo info = (PluginInfo) pluginMap.get(key);
		if (info == null) {
			info = new PluginInfo();
			info.key = key;
			info.version = "0";
			info.pluginDownloadId = downId;
			info.update = TextUtils.isEmpty(version)?"0":version;
			pluginMap.put(key, info);
		} else {
			info.key=key;
			info.pluginDownloadId = downId;
			info.update = TextUtils.isEmpty(version)?"0":version;
		}		
		saveConfig(ctx);
	}

	/**
	 * Nothing is written when the map is empty, so the previously stored value stays. The map key,
	 * not info.key, is stored as "key".
	 */
	private void saveConfig(Context ctx) {
		if (null != pluginMap && pluginMap.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			Set<String> keys = pluginMap.keySet();
			Iterator<String> it = keys.iterator();
			try {
				while (it.hasNext()) {
					String key = it.next();
					PluginInfo info = (PluginInfo) pluginMap.get(key);

					JSONObject json = new JSONObject();
					json.put("name", info.name);
					json.put("key", key);
					json.put("version", info.version);
					json.put("url", info.url);
					json.put("info", info.info);
					json.put("update", info.update);
					json.put("size", info.size);
					json.put("pluginDownloadId", info.pluginDownloadId);
					json.put("icon_url", info.icon_url);
					
					jsonArray.put(json);
				}
				SharedPreferencesUtils.setParam(ctx, "com.baidu.wallet.preferences_name",
				        "plugin_config", jsonArray.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only plugins already present in PluginRegistry are switched; an unknown key is ignored.
	 */
	private void setPluginEnabled(String pluginKey, boolean enabled) {
		HashMap<String, PluginHandle> pluginHandles = PluginRegistry
				.getInstance().getPluginHandles();
		PluginHandle handle = pluginHandles.get(pluginKey);
		if (null != handle) {
			handle.setEnabled(enabled);
		}
	}
	
    /**
     * Returns a JSON array like [{"name":file name,"version":archive version}] for files accepted
     * by PluginFileFilter. It returns "" when the directory is missing or has no matching files,
     * and PluginListRequest then fails to parse that and sends only cpuinfo.
     */
    private String getPluginListJson(Context ctx) {
        String json = "";
        File file = new File(getPluginDir(ctx));
        if (file.isDirectory() && file.exists()) {
            File[] files = file.listFiles(new PluginFileFilter(this));
            try {
                if (files.length > 0) {
                    JSONArray plugins = new JSONArray();
                    for (File plugin : files) {
                        JSONObject json2 = new JSONObject();
                        // Reads the pluginDir field directly; it is non-empty here only because
                        // getPluginDir(ctx) ran above.
                        String version = getPluginVersion(ctx, pluginDir + plugin.getName());
                        json2.put("name", plugin.getName());
                        json2.put("version", version);

                        plugins.put(json2);
                    }
                    json = plugins.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
    
    /**
     * Built once as getFilesDir() plus "/plugins/" with a trailing slash, so a file name can be
     * appended directly; later calls ignore ctx.
     */
    public String getPluginDir(Context ctx) {
		if (TextUtils.isEmpty(pluginDir)) {
			StringBuilder sb = new StringBuilder();
			sb.append(ctx.getFilesDir()).append("/plugins/");
			pluginDir= sb.toString();
		}
		return pluginDir;
	}
    
    /**
     * Asynchronous: cAsyncListener hears the result only through PluginCheckCallback, after
     * manager state has been updated.
     */
    public void checkUpdate(Context ctx, BeanCallback cAsyncListener) {
       	PluginListRequest listRequest = new PluginListRequest(ctx);
        listRequest.setPluginJson(getPluginListJson(ctx));
        
        listRequest.setResponseCallback(new PluginCheckCallback(this, cAsyncListener, ctx));
        listRequest.startRequest();
    }

	

    /*
	云端插件配置下来以后，合并到 pluginMap 里，设置插件是否可用，然后保存。
	*/
	void applyPluginList(PluginListResponse listRes, Context ctx) {
		// For keys already known, only url and version are copied, so the local download id and
		// update flag survive. Each handle is enabled unless the server's update flag is "0", and
		// the map is saved even when the list is empty.
		PluginInfo[] list = listRes.plugins.items;
		if (null != list && list.length > 0) {
			for (PluginInfo info : list) {
				PluginInfo pluginInfo = (PluginInfo) pluginMap.get(info.key);
				if (null == pluginInfo) {
					pluginMap.put(info.key, info);
				} else {
					pluginInfo.url = info.url;
					pluginInfo.version = info.version;
				}
				setPluginEnabled(info.key, !"0".equalsIgnoreCase(info.update));
			}
		}
		saveConfig(ctx);
	}
	
	/**
	 * 判断某一版本的插件是否已经被忽略更新
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param pluginName
	 *            插件名字
	 * @return 返回该版本是否被忽略
	 */
	public boolean isVersionIgnored(Context ctx, String pluginName) {
		// The preference key is pluginName followed by the stored version, so "wallet" at version
		// "1.2" reads "wallet1.2" and ignoring one version does not cover the next. With no map
		// entry, the key is the bare name; the default is false.
		return (Boolean) SharedPreferencesUtils.getParam(ctx,
		        "Wallet_plugin_version_is_ignore", pluginName
		                + (pluginMap.get(pluginName) == null ? ""
		                        : ((PluginInfo) pluginMap.get(pluginName)).version),
		        false);
	}

	/**
	 * 设置某一版本的插件是否被忽略 true:被忽略,不提醒 false:不被忽略,提醒
	 * 
	 * @param ctx
	 *            上下文环境
	 * @param pluginName
	 *            插件名字
	 * @param isIgnored
	 *            是否忽略
	 */
	public void setVersionIgnored(Context ctx, String pluginName,
			boolean isIgnored) {
	    // Uses the same name-plus-version key as isVersionIgnored, so the two must stay in step.
	    SharedPreferencesUtils.setParam(ctx,
		        "Wallet_plugin_version_is_ignore", pluginName
		                + (pluginMap.get(pluginName) == null ? ""
		                        : ((PluginInfo) pluginMap.get(pluginName)).version),
		        isIgnored);
	}

	public boolean isLoaded() {
		return loaded;
	}


	public void setPluginManager(PluginManager pluginManager) {
		this.pluginManager = pluginManager;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}



}
