/*
 * Holds the code and message of an API reply, and treats every code other than 2 as success.
 * parseResponse returns null for null or empty input and throws JSONException for malformed JSON.
 */
package com.calvovio.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
	public int code;
	public String msg;

	public boolean isSuccess() {
		return code != 2;
	}

	public ApiResponse(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public static ApiResponse parseResponse(String json) throws JSONException {
		ApiResponse response = null;
		if (!TextUtils.isEmpty(json)) {
			JSONObject object = new JSONObject(json);
			if (object != null) {
				// A missing code reads as 0, which isSuccess counts as success.
				response = new ApiResponse(object.optInt("code"), object.optString("msg"));
			}
		}
		return response;
	}

}
