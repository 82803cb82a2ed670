/*
 * Read-only view over a JSONArray; elements go through ApiResponse.wrap, so nested objects and
 * arrays come back wrapped, and JSON null or an index out of range gives null.
 */
package com.valrivik.network.json;

import org.json.JSONArray;

/**
 * One JSON array of a server reply; object elements come back as ApiResponse.
 */
public class JsonArray {
	private final JSONArray json;

	JsonArray(JSONArray json) {
		this.json = json;
	}

	public int size() {
		return json.length();
	}

	public int length() {
		return json.length();
	}

	public Object get(int index) {
		return ApiResponse.wrap(json.opt(index));
	}
}
