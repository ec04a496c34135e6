/*
 * Parses banner entries, each with an image key, image URL and jump URL. parseBannerList reaches
 * resp.banner in the reply and passes that array to parseList, which returns an empty list, not
 * null, when the array is absent.
 */
package com.calvovio.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Banner extends BaseModel {

	private static final long serialVersionUID = 1L;
	public String imageKey;
	public String imageUrl;
	public String jumpUrl;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		// optString turns each missing key into an empty string, so the fields are never null.
		this.imageKey = object.optString("imageKey");
		this.imageUrl = object.optString("imageUrl");
		this.jumpUrl = object.optString("jumpUrl");
	}

	public static ArrayList<Banner> parseList(JSONArray array) throws JSONException {
		ArrayList<Banner> banners = new ArrayList<Banner>();
		if (null != array) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.optJSONObject(i);
				Banner banner = new Banner();
				banner.fromJson(object);
				banners.add(banner);
			}
		}
		return banners;
	}

	public static ArrayList<Banner> parseBannerList(String json) throws JSONException {
		// Expects a resp object in the reply; if the banner array inside it is missing, the result
		// is still an empty list.
		final JSONArray array = new JSONObject(json).optJSONObject("resp").optJSONArray("banner");
		return parseList(array);

	}
}
