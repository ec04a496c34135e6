/*
 * Reads profile fields from a JSON reply: two figure URLs from figureurl_qq_1 and figureurl_qq_2,
 * plus the nickname and gender. The string overload prints the stack trace and returns null when
 * the JSON is malformed, and the object overload returns null for a null object.
 */
package com.calvovio.model;

import org.json.JSONException;
import org.json.JSONObject;

public class QqUserInfo {
	public String figureUrl1;
	public String figureUrl2;
	public String nickname;
	public String gender;

	public static QqUserInfo parse(String json) {
		QqUserInfo info = null;
		try {
			// Delegates to the object overload, so both overloads fill the fields in the same way.
			info = parse(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	public static QqUserInfo parse(JSONObject json) {
		QqUserInfo info = null;
		if (json != null) {
			info = new QqUserInfo();
			info.figureUrl1 = json.optString("figureurl_qq_1");
			info.figureUrl2 = json.optString("figureurl_qq_2");
			info.nickname = json.optString("nickname");
			info.gender = json.optString("gender");
		}
		return info;
	}

}
