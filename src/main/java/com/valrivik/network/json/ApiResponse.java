/*
 * Wraps an org.json JSONObject. put stores strings, ints and nested ApiResponse objects, and reads
 * turn nested objects and arrays into ApiResponse and JsonArray through wrap. Because reads never
 * fail for a missing key, only has can tell a stored 0 or "" from an absent one.
 */
package com.valrivik.network.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One JSON object of a request body or a server reply. Getters never throw: a missing key gives
 * "", 0, false or null.
 */
public class ApiResponse {
	private final JSONObject json;

	public ApiResponse() {
		this(new JSONObject());
	}

	public ApiResponse(JSONObject json) {
		this.json = json;
	}

	public void put(String key, String value) {
		set(key, value);
	}

	public void put(String key, int value) {
		set(key, value);
	}

	public void put(String key, ApiResponse value) {
		set(key, value.json);
	}

	private void set(String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// only a null key gets here
		}
	}

	public String toJsonString() {
		return json.toString();
	}

	/** The object's own JSON text. */
	public Object getData() {
		return toJsonString();
	}

	public boolean has(String key) {
		return json.has(key);
	}

	public String getString(String key) {
		// isNull is true both for a missing key and for an explicit JSON null, so both give "";
		// other values come back as text, so 5 gives "5".
		return json.isNull(key) ? "" : json.optString(key);
	}

	public long getLong(String key) {
		return json.optLong(key);
	}

	public double getDouble(String key) {
		// The fallback of 0 is given explicitly, since optDouble alone returns NaN for a missing
		// key.
		return json.optDouble(key, 0);
	}

	public boolean getBoolean(String key) {
		return json.optBoolean(key);
	}

	/** Objects come back as ApiResponse, arrays as JsonArray; null if absent. */
	public Object get(String key) {
		return wrap(json.opt(key));
	}

	public String[] keys() {
		ArrayList<String> list = new ArrayList<String>();
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			list.add(it.next());
		}
		return list.toArray(new String[list.size()]);
	}

	public ApiResponse getObject(String key) {
		JSONObject o = json.optJSONObject(key);
		return o == null ? null : new ApiResponse(o);
	}

	public JsonArray getArray(String key) {
		JSONArray a = json.optJSONArray(key);
		return a == null ? null : new JsonArray(a);
	}

	public JsonArray getJsonArray(String key) {
		return getArray(key);
	}

	static Object wrap(Object value) {
		if (value instanceof JSONObject) {
			return new ApiResponse((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			return new JsonArray((JSONArray) value);
		}
		// JSON null becomes Java null, so get and JsonArray.get return null both for a missing key
		// and for a stored null; strings, numbers and booleans are returned as stored.
		return value == JSONObject.NULL ? null : value;
	}
}
