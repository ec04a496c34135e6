/*
 * Parses user comments: the text, author uid, nickname, head url, brand, location, a timestamp and
 * a hash of the cache key. parseCommentList reads resp as an array, and parseComment reads resp as
 * a single object. Both return null for empty input, and parseList expects a non-null array.
 */
package com.calvovio.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment extends BaseModel {
	private static final long serialVersionUID = -1441813312213563724L;
	public String txt;
	public String cacheKeyHash;
	public String uid;
	public String brand;
	public long time;
	public String location;
	public String nickname;
	public String headUrl;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		id = object.optString("id");
		brand = object.optString("brand");
		location = object.optString("location");
		time = object.optLong("time");
		txt = object.optString("txt");
		uid = object.optString("uid");
		// Stores the cache key's hashCode as decimal text, in the same way as Category and User.
		cacheKeyHash = object.optString("cacheKey").hashCode() + "";
		nickname = object.optString("nickname");
		// Falls back to username when nickname is missing, empty, or the literal text "null".
		if (TextUtils.isEmpty(nickname) || nickname.equals("null")) {
			nickname = object.optString("username");
		}
		headUrl = object.optString("headUrl");
	}

	public static ArrayList<Comment> parseCommentList(String json) throws Exception {
		ArrayList<Comment> items = null;
		if (!TextUtils.isEmpty(json)) {
			JSONArray array = new JSONObject(json).optJSONArray("resp");
			items = Comment.parseList(array);
		}
		return items;
	}

	public static Comment parseComment(String json) throws Exception {
		Comment comment = null;
		if (!TextUtils.isEmpty(json)) {
			// Unlike the list parser, this reads the comment directly from resp as an object.
			JSONObject object = new JSONObject(json).optJSONObject("resp");
			comment = new Comment();
			comment.fromJson(object);
		}
		return comment;
	}

	/**
	 * Builds one Comment per array element and keeps the input order.
	 */
	public static ArrayList<Comment> parseList(JSONArray array) throws Exception {
		ArrayList<Comment> items = new ArrayList<Comment>();
		for (int i = 0; i < array.length(); i++) {
			Comment item = new Comment();
			item.fromJson(array.optJSONObject(i));
			items.add(item);
		}
		return items;

	}
}
