package com.calvovio.util;

/**
 * The API's URLs. The base comes from the system property "api.base" (default
 * http://127.0.0.1:8080) on every call. Getters with arguments return String.format patterns; the
 * arguments are listed on each.
 */
public class ApiUrls {

	/**
	 * The property is read on every call, so setting api.base at run time changes every URL built
	 * afterwards. Without it, requests go to port 8080 on the device itself.
	 */
	private static String base() {
		return System.getProperty("api.base", "http://127.0.0.1:8080");
	}

	/** Latest goods feed: (int page). */
	public static String getHomeUrl() {
		return base() + "/api/goods/latest?page=%d";
	}

	/** Recommended goods feed: (int page). */
	public static String getRecommendUrl() {
		return base() + "/api/goods/recommend?page=%d";
	}

	/** One category's goods: (String catId, int page). */
	public static String getGoodsHomeUrl() {
		// String.format inserts the %s values exactly as given, with no URL encoding.
		return base() + "/api/goods/type?typeId=%s&page=%d";
	}

	/** Goods liked by a user: (String uid, int page). */
	public static String getLikeListUrl() {
		return base() + "/api/goods/liked?uid=%s&page=%d";
	}

	/** Categories and banners. */
	public static String getTypeUrl() {
		return base() + "/api/type/list";
	}

	/** A goods item's labels and links: (String goodsId). */
	public static String getDetailUrl() {
		return base() + "/api/goods/detail?id=%s";
	}

	/** A goods item's comments: (String goodsId, int page). */
	public static String getCommentListUrl() {
		return base() + "/api/comment/list?pubId=%s&page=%d";
	}

	/** POST pubId and txt, with the "uid" header. */
	public static String getCommentAddUrl() {
		return base() + "/api/comment/add";
	}

	/** POST headurl and nickname, with the "uid" header. */
	public static String getRegisterUrl() {
		return base() + "/api/user/register";
	}

	/** POST, with the "uid" header. */
	public static String getLoginUrl() {
		return base() + "/api/user/login";
	}

	/** Toggles the like of the "uid" header's user: (String goodsId). */
	public static String getFavoriteAddUrl() {
		return base() + "/api/favorite/add?goodsId=%s";
	}
}
