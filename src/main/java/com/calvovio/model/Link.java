/*
 * A named URL parsed from the id, name and url keys, which LabelAdapter shows as a clickable
 * label. parseList returns null for a null array, and otherwise one Link per element in input
 * order.
 */
package com.calvovio.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Link extends BaseModel {

	private static final long serialVersionUID = -2033290350673510155L;
	public String name;
	public String url;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		id = object.optString("id");
		name = object.optString("name");
		url = object.optString("url");
	}

	public static ArrayList<Link> parseList(JSONArray array) throws JSONException {
		ArrayList<Link> items = null;
		if (array != null) {
			items = new ArrayList<Link>();
			for (int i = 0; i < array.length(); i++) {
				Link item = new Link();
				item.fromJson(array.optJSONObject(i));
				items.add(item);
			}
		}
		return items;
	}
}
