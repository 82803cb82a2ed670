/*
 * Copies the token, college code and school name from an ApiResponse into public fields; parse
 * always returns a new object, and what a missing key yields depends on ApiResponse.getString.
 */
package com.card.bind.data.model;

import com.valrivik.network.json.ApiResponse;

/**
 * The reply to binding a card.
 */
public class BindCardResult {
	public String token;
	public String collageCode;
	public String schoolName;

	public static BindCardResult parse(ApiResponse res) {
		BindCardResult data = new BindCardResult();
		data.token = res.getString("token");
		data.collageCode = res.getString("collageCode");
		data.schoolName = res.getString("schoolName");
		return data;
	}
}
