/*
 * Parses a goods entry from a wrapper object. The core fields sit under "goods", while the like
 * flag, cover images, categories, links and dynamic counters sit beside it at the top level. The
 * list fields start as empty lists and the counters as a new CountInfo, so sections missing from
 * the reply leave them empty rather than null. parseGoodsList reads resp.items and returns null
 * for empty input.
 */
package com.calvovio.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods extends BaseModel {
	private static final long serialVersionUID = 3205903767862983363L;
	public String title;
	public String content;
	public String price;
	public long createTime;
	public String url;
	public boolean liked;
	public CountInfo dynamicInfo = new CountInfo();
	public ArrayList<Image> coverImages = new ArrayList<>();
	public ArrayList<Category> categories = new ArrayList<>();
	public ArrayList<Link> links = new ArrayList<>();
	public int likeCount;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		// isLike is read from the wrapper, while likeCount comes from the inner goods object.
		liked = object.optBoolean("isLike");
		JSONObject goods = object.optJSONObject("goods");
		// Requires the wrapper to contain a goods object.
		this.id = goods.optString("id");
		this.title = goods.optString("title");
		this.content = goods.optString("content");
		this.price = goods.optString("price");
		this.createTime = goods.optLong("createTime");
		this.url = goods.optString("url");
		likeCount = goods.optInt("likeCount");
		// Cover images are appended to the existing list, whereas categories and links below
		// replace their lists.
		JSONArray array = object.optJSONArray("coverKey");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				Image image = new Image();
				image.fromJson(array.optJSONObject(i));
				coverImages.add(image);
			}
		}
		array = object.optJSONArray("type");
		if (array != null) {
			// Category.parseList returns a list here because the array has already been checked
			// for null.
			this.categories = Category.parseList(array);
		}
		array = object.optJSONArray("links");
		if (array != null) {
			this.links = Link.parseList(array);
		}
		JSONObject dynamic = object.optJSONObject("dynamic");
		if (dynamic != null) {
			// Fills the existing CountInfo in place.
			dynamicInfo.fromJson(dynamic);
		}
	}

	public static ArrayList<Goods> parseGoodsList(String json) throws Exception {
		ArrayList<Goods> items = null;
		if (!TextUtils.isEmpty(json)) {
			items = new ArrayList<Goods>();
			JSONArray array = new JSONObject(json).optJSONObject("resp").optJSONArray("items");
			for (int i = 0; i < array.length(); i++) {
				Goods item = new Goods();
				item.fromJson(array.optJSONObject(i));
				items.add(item);
			}
		}
		return items;
	}

}
