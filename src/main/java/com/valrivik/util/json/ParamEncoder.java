/*
 * encode and encodePaged build an inner object from parallel key and value arrays and nest it
 * under "data" in a fresh outer object before turning it into JSON text.
 */
package com.valrivik.util.json;

import com.valrivik.main.data.TripleStringHolder;
import com.valrivik.network.json.ApiResponse;

/**
 * Builds request bodies in the shape CardRequest.queryBills sends: {"data":{key:value,...}}.
 */
public class ParamEncoder {
	/** Keys and values pair by position. */
	public static String encode(String[] keys, String[] values) {
		return wrap(fields(keys, values));
	}

	/** {"data":value}, one value without a key. */
	public static String encodeParam(String value) {
		ApiResponse body = new ApiResponse();
		body.put("data", value);
		return body.toJsonString();
	}

	/** The value itself as the whole body. */
	public static String encodeRawParam(String value) {
		return value;
	}

	/** Like encode, plus the filter's primary, secondary and tertiary when one is given. */
	public static String encodePaged(String[] keys, String[] values, TripleStringHolder filter) {
		ApiResponse data = fields(keys, values);
		if (filter != null) {
			// Added after the plain fields, so a key named primary, secondary or tertiary in keys
			// is overwritten by the filter's value.
			data.put("primary", filter.getPrimary());
			data.put("secondary", filter.getSecondary());
			data.put("tertiary", filter.getTertiary());
		}
		return wrap(data);
	}

	private static ApiResponse fields(String[] keys, String[] values) {
		ApiResponse data = new ApiResponse();
		for (int i = 0; i < keys.length; i++) {
			// values must be at least as long as keys, and a null value is sent as "": keys
			// {"a","b"} with values {"1", null} give {"data":{"a":"1","b":""}}.
			data.put(keys[i], values[i] == null ? "" : values[i]);
		}
		return data;
	}

	private static String wrap(ApiResponse data) {
		ApiResponse body = new ApiResponse();
		body.put("data", data);
		return body.toJsonString();
	}
}
