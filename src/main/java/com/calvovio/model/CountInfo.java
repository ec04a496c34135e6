package com.calvovio.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the counters for an entry: its id and pubId, plus comment and share counts read from the
 * lowercase keys commentnum and sharenum. A missing count reads as 0.
 */
public class CountInfo extends BaseModel {

	public int commentNum;
	public int shareNum;
	public String pubId;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		id = object.optString("id");
		pubId = object.optString("pubId");
		commentNum = object.optInt("commentnum");
		shareNum = object.optInt("sharenum");
	}

}
