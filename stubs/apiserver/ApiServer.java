// Stands in for the shop's API server: a small HTTP server on 127.0.0.1 that answers the URLs of
// com.calvovio.util.ApiUrls from seed.json and from what the app posts (users, comments, likes,
// kept in memory), and serves the placeholder images under images/.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer implements HttpHandler {

	static final int PAGE_SIZE = 5;

	private final HttpServer server;
	private final long startTime = System.currentTimeMillis();
	private final List<Map<String, Object>> goods;
	private final Map<String, Map<String, Object>> categories = new LinkedHashMap<String, Map<String, Object>>();
	private final List<Map<String, Object>> banners;
	/** By uid, in registration order. */
	private final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
	private final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	/** {uid, goodsId} pairs, oldest like first. */
	private final List<String[]> likes = new ArrayList<String[]>();

	@SuppressWarnings("unchecked")
	private ApiServer(int port) throws IOException {
		Map<String, Object> seed = (Map<String, Object>) Json.parse(
				new String(resource("seed.json"), StandardCharsets.UTF_8));
		goods = list(seed.get("goods"));
		banners = list(seed.get("banners"));
		for (Map<String, Object> category : list(seed.get("categories"))) {
			categories.put((String) category.get("id"), category);
		}
		for (Map<String, Object> user : list(seed.get("users"))) {
			saveUser((String) user.get("uid"), user);
		}
		for (Map<String, Object> item : goods) {
			for (Object uid : (List<Object>) item.get("likedBy")) {
				likes.add(new String[] { (String) uid, (String) item.get("id") });
			}
		}
		for (Map<String, Object> comment : list(seed.get("comments"))) {
			addComment((String) comment.get("goods"), (String) comment.get("uid"), (String) comment.get("txt"),
					ago(comment), (String) comment.get("brand"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts a server on 127.0.0.1; port 0 takes a free port. */
	public static ApiServer start(int port) {
		try {
			return new ApiServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("API stand-in on http://127.0.0.1:" + api.getPort());
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/images/")) {
			byte[] png = resource(path.substring(1));
			send(exchange, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
			return;
		}
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String uid = exchange.getRequestHeaders().getFirst("uid");
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
		Map<String, Object> user = uid == null ? null : users.get(uid);
		Map<String, Object> item = findGoods(params.containsKey("goodsId") ? params.get("goodsId")
				: params.containsKey("pubId") ? params.get("pubId") : params.get("id"));
		switch (path) {
		case "/api/goods/latest":
			reply(exchange, 200, ok(goodsPage(latest(), page, uid, base)));
			return;
		case "/api/goods/recommend":
			List<Map<String, Object>> recommended = latest();
			recommended.sort(Comparator.comparingInt((Map<String, Object> g) -> likeCount(g)).reversed());
			reply(exchange, 200, ok(goodsPage(recommended, page, uid, base)));
			return;
		case "/api/goods/type":
			List<Map<String, Object>> typed = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> g : latest()) {
				if (((List<?>) g.get("types")).contains(params.get("typeId"))) {
					typed.add(g);
				}
			}
			reply(exchange, 200, ok(goodsPage(typed, page, uid, base)));
			return;
		case "/api/goods/liked":
			List<Map<String, Object>> liked = new ArrayList<Map<String, Object>>();
			for (int i = likes.size() - 1; i >= 0; i--) {
				if (likes.get(i)[0].equals(params.get("uid"))) {
					liked.add(findGoods(likes.get(i)[1]));
				}
			}
			reply(exchange, 200, ok(goodsPage(liked, page, uid, base)));
			return;
		case "/api/type/list":
			List<Object> typeList = new ArrayList<Object>();
			for (Map<String, Object> category : categories.values()) {
				typeList.add(categoryJson(category, base));
			}
			List<Object> bannerList = new ArrayList<Object>();
			for (Map<String, Object> banner : banners) {
				bannerList.add(Json.obj("id", banner.get("id"), "imageKey", banner.get("img"),
						"imageUrl", imageUrl(base, (String) banner.get("img")), "jumpUrl", banner.get("jumpUrl")));
			}
			reply(exchange, 200, ok(Json.obj("typeList", typeList, "banner", bannerList)));
			return;
		case "/api/goods/detail":
			if (item == null) {
				break;
			}
			Map<String, Object> detail = goodsJson(item, uid, base);
			reply(exchange, 200, ok(Json.obj("favour", detail.get("isLike"), "labs", detail.get("type"),
					"links", detail.get("links"))));
			return;
		case "/api/comment/list":
			List<Object> commentList = new ArrayList<Object>();
			for (Map<String, Object> comment : page(commentsOf(params.get("pubId")), page)) {
				commentList.add(commentJson(comment, base));
			}
			reply(exchange, 200, ok(commentList));
			return;
		case "/api/comment/add":
			if (user == null) {
				reply(exchange, 200, Json.obj("code", 2, "msg", "请先登录"));
				return;
			}
			if (item == null) {
				break;
			}
			Map<String, Object> comment = addComment((String) item.get("id"), uid, params.get("txt"),
					System.currentTimeMillis(), "");
			reply(exchange, 200, Json.obj("code", 0, "msg", "评论成功", "resp", commentJson(comment, base)));
			return;
		case "/api/user/register":
			if (uid == null) {
				reply(exchange, 400, Json.obj("code", 1, "msg", "缺少uid"));
				return;
			}
			user = saveUser(uid, Json.obj("nickname", params.get("nickname"), "headUrl", params.get("headurl")));
			reply(exchange, 200, Json.obj("code", 0, "msg", "注册成功",
					"resp", Json.obj("user", userJson(user, base), "ucode", user.get("ucode"))));
			return;
		case "/api/user/login":
			if (user == null) {
				reply(exchange, 200, Json.obj("code", 1, "msg", "用户不存在"));
				return;
			}
			user.put("onlineTime", String.valueOf(System.currentTimeMillis()));
			reply(exchange, 200, Json.obj("code", 0, "msg", "登陆成功", "user", userJson(user, base),
					"ucode", user.get("ucode")));
			return;
		case "/api/favorite/add":
			if (user == null) {
				reply(exchange, 401, Json.obj("code", 2, "msg", "请先登录"));
				return;
			}
			if (item == null) {
				break;
			}
			boolean nowLiked = !likes.removeIf(l -> l[0].equals(uid) && l[1].equals(item.get("id")));
			if (nowLiked) {
				likes.add(new String[] { uid, (String) item.get("id") });
			}
			Map<String, Object> resp = Json.obj("liked", nowLiked, "likeCount", likeCount(item));
			if (nowLiked) {
				// Only a new like names the user, who then joins the goods' like list.
				resp.put("user", userJson(user, base));
			}
			reply(exchange, 200, ok(resp));
			return;
		}
		reply(exchange, 404, Json.obj("code", 1, "msg", "not found: " + path));
	}

	/** Goods by createTime, newest first. */
	private List<Map<String, Object>> latest() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(goods);
		list.sort(Comparator.comparingLong((Map<String, Object> g) -> ago(g)).reversed());
		return list;
	}

	private Map<String, Object> goodsPage(List<Map<String, Object>> list, int page, String uid, String base) {
		List<Object> items = new ArrayList<Object>();
		for (Map<String, Object> item : page(list, page)) {
			items.add(goodsJson(item, uid, base));
		}
		return Json.obj("items", items);
	}

	/** Pages count from 1; a page past the end is empty. */
	private static <T> List<T> page(List<T> list, int page) {
		int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, list.size());
		return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
	}

	private Map<String, Object> goodsJson(Map<String, Object> item, String uid, String base) {
		String id = (String) item.get("id");
		List<Object> covers = new ArrayList<Object>();
		for (Object key : (List<?>) item.get("covers")) {
			Map<String, Object> cover = imageJson((String) key, (String) key, base);
			cover.put("thumb", imageJson(key + "_thumb", (String) key, base));
			covers.add(cover);
		}
		List<Object> types = new ArrayList<Object>();
		for (Object typeId : (List<?>) item.get("types")) {
			types.add(categoryJson(categories.get(typeId), base));
		}
		List<Object> links = new ArrayList<Object>();
		for (Map<String, Object> link : list(item.get("links"))) {
			links.add(Json.obj("id", id + "_" + links.size(), "name", link.get("name"), "url", link.get("url")));
		}
		boolean isLike = false;
		for (String[] like : likes) {
			isLike |= like[0].equals(uid) && like[1].equals(id);
		}
		return Json.obj("isLike", isLike,
				"goods", Json.obj("id", id, "title", item.get("title"), "content", item.get("content"),
						"price", item.get("price"), "createTime", ago(item), "url", item.get("url"),
						"likeCount", likeCount(item)),
				"coverKey", covers, "type", types, "links", links,
				"dynamic", Json.obj("id", id, "pubId", id, "commentnum", commentsOf(id).size(),
						"sharenum", item.get("shares")));
	}

	/** Every cover is a 64*64 PNG; its thumb is the same PNG under its own key. */
	private static Map<String, Object> imageJson(String key, String png, String base) {
		return Json.obj("id", key, "imgKey", key, "url", imageUrl(base, png), "size", "64*64");
	}

	private static Map<String, Object> categoryJson(Map<String, Object> category, String base) {
		return Json.obj("id", category.get("id"), "name", category.get("name"),
				"url", imageUrl(base, (String) category.get("img")), "imgSize", category.get("size"),
				"imgKey", category.get("img"));
	}

	private static String imageUrl(String base, String key) {
		return base + "/images/" + key + ".png";
	}

	private Map<String, Object> findGoods(String id) {
		for (Map<String, Object> item : goods) {
			if (item.get("id").equals(id)) {
				return item;
			}
		}
		return null;
	}

	private int likeCount(Map<String, Object> item) {
		int count = 0;
		for (String[] like : likes) {
			count += like[1].equals(item.get("id")) ? 1 : 0;
		}
		return count;
	}

	/** Creates or updates a user; a new user gets the next ucode. */
	private Map<String, Object> saveUser(String uid, Map<String, Object> fields) {
		Map<String, Object> user = users.get(uid);
		if (user == null) {
			user = Json.obj("uid", uid, "ucode", String.valueOf(10001 + users.size()),
					"createTime", String.valueOf(System.currentTimeMillis()));
			users.put(uid, user);
		}
		user.remove("head");
		user.putAll(fields);
		return user;
	}

	private static Map<String, Object> userJson(Map<String, Object> user, String base) {
		String head = (String) user.get("head");
		String headUrl = head != null ? imageUrl(base, head) : (String) user.get("headUrl");
		return Json.obj("id", user.get("uid"), "uid", user.get("uid"), "username", user.get("uid"),
				"nickname", user.get("nickname"), "headUrl", headUrl, "sex", user.get("sex"),
				"location", user.get("location"), "cacheKey", head != null ? head : headUrl,
				"createTime", user.get("createTime"), "onlineTime", user.get("onlineTime"));
	}

	private Map<String, Object> addComment(String goodsId, String uid, String txt, long time, String brand) {
		Map<String, Object> comment = Json.obj("id", "m" + (comments.size() + 1), "goods", goodsId, "uid", uid,
				"txt", txt, "time", time, "brand", brand);
		comments.add(comment);
		return comment;
	}

	/** Oldest first, so a posted comment comes last, where the app adds it. */
	private List<Map<String, Object>> commentsOf(String goodsId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> comment : comments) {
			if (comment.get("goods").equals(goodsId)) {
				list.add(comment);
			}
		}
		list.sort(Comparator.comparingLong((Map<String, Object> c) -> (Long) c.get("time")));
		return list;
	}

	private Map<String, Object> commentJson(Map<String, Object> comment, String base) {
		Map<String, Object> user = userJson(users.get(comment.get("uid")), base);
		return Json.obj("id", comment.get("id"), "uid", comment.get("uid"), "txt", comment.get("txt"),
				"time", comment.get("time"), "brand", comment.get("brand"), "location", user.get("location"),
				"nickname", user.get("nickname"), "headUrl", user.get("headUrl"), "cacheKey", user.get("cacheKey"));
	}

	/** The seed's "age" in minutes before the server started, as epoch milliseconds. */
	private long ago(Map<String, Object> seeded) {
		return startTime - (Long) seeded.get("age") * 60000L;
	}

	private static Map<String, Object> ok(Object resp) {
		return Json.obj("code", 0, "msg", "", "resp", resp);
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> list(Object array) {
		return (List<Map<String, Object>>) array;
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<String, String>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	private static void reply(HttpExchange exchange, int status, Object json) throws IOException {
		send(exchange, status, "application/json; charset=utf-8", Json.write(json).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
