/*
 * Holds the data for an item's detail: a favour flag, a list of label categories and a list of
 * links. fromJson reads nothing, so parseDetail is what fills an instance: it reads resp and its
 * labs and links arrays. It returns null for empty input.
 */
package com.calvovio.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetail extends BaseModel {

	private static final long serialVersionUID = -4826182991486143871L;
	public boolean favour;
	public ArrayList<Category> labels = new ArrayList<Category>();
	public ArrayList<Link> links = new ArrayList<Link>();

	@Override
	public void fromJson(JSONObject object) throws JSONException {
	}

	public static ItemDetail parseDetail(String json) throws JSONException {
		ItemDetail detail = null;
		if (!TextUtils.isEmpty(json)) {
			detail = new ItemDetail();
			JSONObject object = new JSONObject(json).optJSONObject("resp");
			detail.favour = object.optBoolean("favour");
			JSONArray array = object.optJSONArray("labs");
			ArrayList<Category> labels = new ArrayList<>();
			// resp must hold both labs and links as arrays; each is built into a new list that
			// replaces the default.
			for (int i = 0; i < array.length(); i++) {
				Category lab = new Category();
				lab.fromJson(array.optJSONObject(i));
				labels.add(lab);
			}
			detail.labels = labels;
			ArrayList<Link> links = new ArrayList<>();
			array = object.optJSONArray("links");
			for (int i = 0; i < array.length(); i++) {
				Link link = new Link();
				link.fromJson(array.optJSONObject(i));
				links.add(link);
			}
			detail.links = links;
		}
		return detail;
	}

}
