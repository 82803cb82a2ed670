/*
 * Reads stepNo, systemNo and formType from an ApiResponse into public fields; parse always builds
 * a new object and leaves missing-key handling to ApiResponse.getString.
 */
package com.service.api.college.model;

import com.valrivik.network.json.ApiResponse;

/**
 * The step the server asks for after a school is chosen.
 */
public class StepResponseData {
	public String stepNo;
	public String systemNo;
	public String formType;

	public static StepResponseData parse(ApiResponse res) {
		StepResponseData data = new StepResponseData();
		data.stepNo = res.getString("stepNo");
		data.systemNo = res.getString("systemNo");
		data.formType = res.getString("formType");
		return data;
	}
}
