/*
 * Parses a category with a name, a url, a hash of its image key and a "W*H" size string that is
 * split into width and height. Three list parsers differ only in where they find the array:
 * parseTypeList reads resp.typeList, parseResponseList treats resp itself as the array, and
 * parseList takes an array directly. The two string parsers return null for empty input, and
 * parseList returns null for a null array.
 */
package com.calvovio.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends BaseModel {
	private static final long serialVersionUID = -3036502209459161137L;
	public String name;
	public String url;
	public String imageSize;
	public String imageHash;
	public int width;
	public int height;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		id = object.optString("id");
		name = object.optString("name");
		url = object.optString("url");
		imageSize = object.optString("imgSize");
		// Stores String.hashCode of the key as decimal text, not the key itself; a key that hashes
		// to -12345 is stored as "-12345".
		imageHash = object.optString("imgKey").hashCode() + "";
		// imgSize has the form "W*H": "640*480" gives width 640 and height 480. Parsing stops at
		// the first part that fails, so "640" sets only the width.
		try {
			String[] size = imageSize.split("\\*");
			this.width = Integer.parseInt(size[0]);
			this.height = Integer.parseInt(size[1]);
		} catch (Exception e) {
		}
	}

	public static ArrayList<Category> parseTypeList(String json) throws Exception {
		ArrayList<Category> items = null;
		if (!TextUtils.isEmpty(json)) {
			items = new ArrayList<Category>();
			// Expects both resp and typeList to be present.
			JSONArray array = new JSONObject(json).optJSONObject("resp").optJSONArray("typeList");
			for (int i = 0; i < array.length(); i++) {
				Category item = new Category();
				item.fromJson(array.optJSONObject(i));
				items.add(item);
			}
		}
		return items;
	}

	public static ArrayList<Category> parseResponseList(String json) throws Exception {
		ArrayList<Category> items = null;
		if (!TextUtils.isEmpty(json)) {
			items = new ArrayList<Category>();
			// Here resp is the array itself, not an object that wraps it.
			JSONArray array = new JSONObject(json).optJSONArray("resp");
			for (int i = 0; i < array.length(); i++) {
				Category item = new Category();
				item.fromJson(array.optJSONObject(i));
				items.add(item);
			}
		}
		return items;
	}

	public static ArrayList<Category> parseList(JSONArray array) throws JSONException {

		ArrayList<Category> items = null;
		if (array != null) {
			items = new ArrayList<Category>();
			for (int i = 0; i < array.length(); i++) {
				Category item = new Category();
				item.fromJson(array.optJSONObject(i));
				items.add(item);
			}
		}
		return items;
	}
}
