/*
 * Formatting is left entirely to ResultParser.parse, and its result is returned as a plain Object.
 */
package com.valrivik.common.text;

import com.valrivik.util.json.ResultParser;

/**
 * Turns reply text into an ApiResponse; null in, null out.
 */
public class ResponseFormatter {
	public static Object format(String text) {
		return ResultParser.parse(text);
	}
}
