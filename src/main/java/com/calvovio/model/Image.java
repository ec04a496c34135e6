package com.calvovio.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends BaseModel {

	public String url;
	public Image thumb;
	public String size;
	public int width;
	public int height;
	public String imageHash;

	@Override
	public void fromJson(JSONObject object) throws JSONException {
		id = object.optString("id");
		// Decimal string of the imgKey hashCode.
		imageHash = object.optString("imgKey").hashCode() + "";
		this.url = object.optString("url");
		this.size = object.optString("size");
		// A nested thumb is parsed recursively as another Image.
		JSONObject thumbObject = object.optJSONObject("thumb");
		if (thumbObject != null && !thumbObject.equals("null")) {
			thumb = new Image();
			thumb.fromJson(thumbObject);
		}
		// size has the "W*H" form, as in Category; a bad value is logged, and the parts before it
		// stay set.
		try {
			String[] sizes = size.split("\\*");
			this.width = Integer.parseInt(sizes[0]);
			this.height = Integer.parseInt(sizes[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
