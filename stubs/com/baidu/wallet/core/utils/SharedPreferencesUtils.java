// Stand-in for com.baidu.wallet.core.utils.SharedPreferencesUtils (Baidu wallet SDK): reads and
// writes one preference, its type given by the value (String, Integer, Boolean, Float, Long).
package com.baidu.wallet.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

	/** Answers defaultValue's type; defaultValue when the key is not set. */
	public static Object getParam(Context context, String fileName, String key,
			Object defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		if (defaultValue instanceof Integer) {
			return prefs.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return prefs.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return prefs.getLong(key, (Long) defaultValue);
		}
		return prefs.getString(key, (String) defaultValue);
	}

	public static void setParam(Context context, String fileName, String key, Object value) {
		SharedPreferences.Editor editor = context
				.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.commit();
	}
}
