// Stand-in for com.umeng.message.PushAgent (Umeng push SDK). No push service is rebuilt: the
// stand-in keeps the enabled state, the registration id and the tags on the device, and
// deliver() hands a message to the registered intent service the way the SDK does, as the
// extra "body" holding the message JSON.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.message.tag.TagManager;

import org.json.JSONObject;

import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push_stub";

	private static PushAgent instance;

	private final Context context;
	private final TagManager tagManager;
	private Class<?> pushIntentServiceClass;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
		tagManager = new TagManager(prefs(this.context));
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Switches push on; the device gets its registration id on first use. */
	public void enable() {
		SharedPreferences prefs = prefs(context);
		SharedPreferences.Editor editor = prefs.edit().putBoolean("enabled", true);
		if (!prefs.contains("registration_id")) {
			// The id is a random 32-digit hex string made on the device, unlike the Umeng push
			// SDK, whose registration id comes from its push service.
			editor.putString("registration_id", UUID.randomUUID().toString().replace("-", ""));
		}
		editor.commit();
	}

	public void disable() {
		prefs(context).edit().putBoolean("enabled", false).commit();
	}

	public boolean isEnabled() {
		return prefs(context).getBoolean("enabled", false);
	}

	/** Marks the app start; the stand-in has no launch statistics to send. */
	public void onAppStart() {
	}

	/** The stand-in writes no SDK log, so the mode changes nothing. */
	public void setDebugMode(boolean debugMode) {
	}

	public void setPushIntentServiceClass(Class<?> serviceClass) {
		pushIntentServiceClass = serviceClass;
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	/**
	 * Delivers a push message, as the SDK does when one arrives: while push is enabled and a
	 * service class is registered, that service is started with the message JSON in the extra
	 * "body". Returns whether the message was handed on.
	 */
	public boolean deliver(JSONObject message) {
		if (!isEnabled() || pushIntentServiceClass == null) {
			return false;
		}
		Intent intent = new Intent(context, pushIntentServiceClass);
		intent.putExtra("body", message.toString());
		context.startService(intent);
		return true;
	}
}
