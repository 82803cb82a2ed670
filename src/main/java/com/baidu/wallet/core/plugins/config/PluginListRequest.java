/*
 * Request bean for the plugin list that turns the local plugin JSON from PluginConfigManager into
 * form parameters. getRequestParams always adds cpuinfo, then one plugin_info[name]=version pair
 * per array entry. The reply is parsed as PluginListResponse, and the URL comes from DomainConfig.
 */
package com.baidu.wallet.core.plugins.config;

import android.content.Context;

import com.baidu.wallet.core.DomainConfig;
import com.baidu.wallet.core.beans.BaseBean;
import com.baidu.wallet.core.utils.CpuInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginListRequest extends BaseBean {
    
    /**
     * Expected to hold a JSON array text. "" or invalid text makes the JSONArray constructor
     * throw, which is caught, so only cpuinfo is sent.
     */
    private String pluginJson = "";

    public PluginListRequest(Context ctx) {
        super(ctx);
    }
    
    public void setPluginJson(String json) {
        pluginJson = json;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public List getRequestParams() {
        List nameValuePairs = new ArrayList();
        String cpuinfo = "";
        // Stays "" when CpuInfoUtils has no instance.
        if (CpuInfoUtils.getInstance() != null)
            cpuinfo = CpuInfoUtils.getInstance().getCpuInfo();
        nameValuePairs.add(new BasicNameValuePair("cpuinfo", cpuinfo));
        
        try {
            JSONArray jsonArray = new JSONArray(pluginJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json2 = jsonArray.optJSONObject(i);
                // Example: {"name":"pay.apk","version":"1.3"} becomes the pair
                // plugin_info[pay.apk]=1.3.
                String key = String.format(Locale.CHINA, "plugin_info[%1$s]", json2.optString("name"));
                String value = json2.optString("version");
                nameValuePairs.add(new BasicNameValuePair(key, value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return nameValuePairs;
    }

    @Override
    public String getUrl() {
        return DomainConfig.getInstance(context).getPluginListUrl();
    }

    public void startRequest() {
        super.sendRequest(PluginListResponse.class);
    }

    @Override
    public int getHttpMethod() {
        return 0;
    }

    @Override
    public int getAuthType() {
        return 0;
    }

}
