/*
 * Wraps reply text in an ApiResponse for reading, returned as Object.
 */
package com.valrivik.util.json;

import com.valrivik.network.json.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns reply text into an ApiResponse. Null, empty or non-object text gives null.
 */
public class ResultParser {
	public static Object parse(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			// Text holding a JSON array instead of an object also throws here and gives null.
			return new ApiResponse(new JSONObject(text));
		} catch (JSONException e) {
			return null;
		}
	}
}
