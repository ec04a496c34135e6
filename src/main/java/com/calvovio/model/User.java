/*
 * Parses a user profile together with the ucode that comes with it. parseLogin expects a top-level
 * code of 0 and a user object beside ucode. parseUser reads the same pair from inside resp and
 * returns null when there is no user. parseUserList and parseList build profiles from an array and
 * leave ucode unset.
 */
package com.calvovio.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calvovio.error.ApiException;

public class User extends BaseModel {

	private static final long serialVersionUID = 1239489518013247655L;
	public String uid;
	public String did;
	public String sex;
	public String username;
	public String nickname;
	public String headUrl;
	public String email;
	public String phone;
	public String dbRank;
	public String ucode;
	public String createTime;
	public String onlineTime;
	public String cacheKeyHash;
	public String location;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		id = object.optString("id");
		uid = object.optString("uid");
		did = object.optString("did");
		sex = object.optString("sex");
		dbRank = object.optString("dbrank");
		did = object.optString("did");
		username = object.optString("username");
		nickname = object.optString("nickname");
		headUrl = object.optString("headUrl");
		email = object.optString("email");
		phone = object.optString("phone");
		createTime = object.optString("createTime");
		onlineTime = object.optString("onlineTime");
		// Stores the cache key's hashCode as decimal text, not the key itself.
		cacheKeyHash = object.optString("cacheKey").hashCode() + "";
		location = object.optString("location");
	}

	public static User parseLogin(String json) throws JSONException, ApiException {

		User user = new User();
		JSONObject loginObject = new JSONObject(json);
		// A missing code reads as 0 and passes this check; any other value stops the parse before
		// the user is read.
		if (loginObject.optInt("code") != 0) {
			throw new ApiException("登陆失败");
		}
		user.fromJson(loginObject.optJSONObject("user"));
		// ucode sits beside the user object, not inside it, so fromJson leaves it unset and it is
		// filled here.
		user.ucode = loginObject.optString("ucode");
		return user;

	}

	public static User parseUser(String json) throws JSONException, ApiException {
		User user = new User();
		JSONObject loginObject = new JSONObject(json).optJSONObject("resp");
		JSONObject userObject = loginObject.optJSONObject("user");
		// A resp without a user object gives null, not an empty User.
		if (userObject == null) {
			user = null;
		} else {
			user.fromJson(userObject);
			user.ucode = loginObject.optString("ucode");
		}
		return user;

	}

	public static ArrayList<User> parseUserList(String json) throws Exception {
		ArrayList<User> items = null;
		if (!TextUtils.isEmpty(json)) {
			// parseList does not check for null, so resp must be present as an array.
			JSONArray array = new JSONObject(json).optJSONArray("resp");
			items = User.parseList(array);
		}
		return items;
	}

	/**
	 * Builds one User per array element in input order; the array must not be null.
	 */
	public static ArrayList<User> parseList(JSONArray array) throws Exception {
		ArrayList<User> items = new ArrayList<User>();
		for (int i = 0; i < array.length(); i++) {
			User item = new User();
			item.fromJson(array.optJSONObject(i));
			items.add(item);
		}
		return items;

	}
}
