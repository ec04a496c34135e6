// Stands in for the com.hike.libary library: form parameters for a POST.
package com.hike.libary.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	/** The parameters as an application/x-www-form-urlencoded UTF-8 body. */
	String encode() {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=');
			if (param.getValue() != null) {
				body.append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
			}
		}
		return body.toString();
	}
}
