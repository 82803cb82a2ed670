// Stand-in for com.umeng.message.entity.UMessage (Umeng push SDK): a push message read from its
// JSON, {"msg_id":..., "title":..., "text":..., "extra":{key: value, ...}}.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
	public String msg_id;
	public String title;
	public String text;
	public Map<String, String> extra = new HashMap<String, String>();

	public UMessage(JSONObject json) {
		msg_id = json.optString("msg_id");
		title = json.optString("title");
		text = json.optString("text");
		JSONObject extras = json.optJSONObject("extra");
		if (extras != null) {
			Iterator<String> keys = extras.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extras.optString(key));
			}
		}
	}
}
