// Stand-in for com.baidu.wallet.core.utils.JsonUtils (Baidu wallet SDK): JSON to objects,
// handed on to gson.
package com.baidu.wallet.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;

public class JsonUtils {

	/** Malformed JSON throws JSONException, as callers expect. */
	public static <T> T fromJson(String json, Class<T> type) throws JSONException {
		try {
			return new Gson().fromJson(json, type);
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
