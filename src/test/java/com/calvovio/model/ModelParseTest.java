/*
 * Feeds hand-written JSON to each model's static parser and checks the fields read, the defaults
 * kept for missing or bad parts, and which response codes count as failure. It uses the
 * Robolectric runner though no activity is started.
 */
package com.calvovio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvovio.error.ApiException;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models parse the API's JSON as their comments say. */
@RunWith(RobolectricTestRunner.class)
public class ModelParseTest {

	@Test
	public void goodsListReadsCoversTypesLinksAndCounts() throws Exception {
		// One item with every nested part: the like flag, the goods fields, a cover with its
		// thumb, a category, a link and the counts object.
		String json = "{\"resp\":{\"items\":[{\"isLike\":true,"
				+ "\"goods\":{\"id\":\"g1\",\"title\":\"Ball\",\"price\":\"99\",\"createTime\":1000,\"likeCount\":3},"
				+ "\"coverKey\":[{\"imgKey\":\"k1\",\"url\":\"u1\",\"size\":\"640*480\",\"thumb\":{\"url\":\"t1\",\"size\":\"64*48\"}}],"
				+ "\"type\":[{\"id\":\"c1\",\"name\":\"Run\",\"imgSize\":\"10*20\"}],"
				+ "\"links\":[{\"id\":\"l1\",\"name\":\"shop\",\"url\":\"http://x\"}],"
				+ "\"dynamic\":{\"commentnum\":5,\"sharenum\":2}}]}}";
		Goods goods = Goods.parseGoodsList(json).get(0);
		assertTrue(goods.liked);
		assertEquals("g1", goods.id);
		assertEquals(3, goods.likeCount);
		assertEquals(1000L, goods.createTime);
		// A size such as "640*480" splits into width 640 and height 480; the thumb's "64*48" gives
		// height 48.
		assertEquals(640, goods.coverImages.get(0).width);
		assertEquals(48, goods.coverImages.get(0).thumb.height);
		assertEquals("Run", goods.categories.get(0).name);
		assertEquals("http://x", goods.links.get(0).url);
		assertEquals(5, goods.dynamicInfo.commentNum);
		assertEquals(2, goods.dynamicInfo.shareNum);
		// an item without the counts object keeps zero counts
		assertEquals(0, Goods.parseGoodsList("{\"resp\":{\"items\":[{\"goods\":{\"id\":\"g2\"}}]}}")
				.get(0).dynamicInfo.commentNum);
		// Empty input gives null, not an empty list.
		assertNull(Goods.parseGoodsList(""));
	}

	@Test
	public void categorySizeIsWidthTimesHeightAndABadSizeLeavesZero() throws Exception {
		// "big" holds no two numbers split by '*', so both sizes stay at 0 and no exception is
		// thrown.
		ArrayList<Category> list = Category.parseTypeList(
				"{\"resp\":{\"typeList\":[{\"id\":\"1\",\"imgSize\":\"300*200\"},{\"id\":\"2\",\"imgSize\":\"big\"}]}}");
		assertEquals(300, list.get(0).width);
		assertEquals(200, list.get(0).height);
		assertEquals(0, list.get(1).width);
		assertEquals(0, list.get(1).height);
	}

	@Test
	public void bannersAndDetailComeFromResp() throws Exception {
		// Banners are read from the banner array under resp.
		ArrayList<Banner> banners = Banner.parseBannerList(
				"{\"resp\":{\"banner\":[{\"imageKey\":\"b\",\"imageUrl\":\"i\",\"jumpUrl\":\"j\"}]}}");
		assertEquals("j", banners.get(0).jumpUrl);
		// The detail's tags come from the "labs" key and are stored as labels.
		ItemDetail detail = ItemDetail.parseDetail("{\"resp\":{\"favour\":true,"
				+ "\"labs\":[{\"id\":\"1\",\"name\":\"tag\"}],\"links\":[{\"name\":\"n\",\"url\":\"u\"}]}}");
		assertTrue(detail.favour);
		assertEquals("tag", detail.labels.get(0).name);
		assertEquals("u", detail.links.get(0).url);
	}

	@Test
	public void commentNicknameFallsBackToUsername() throws Exception {
		// A nickname that is the literal text "null" counts as missing, so the username is used
		// instead; a real nickname is kept.
		ArrayList<Comment> list = Comment.parseCommentList("{\"resp\":["
				+ "{\"txt\":\"a\",\"nickname\":\"null\",\"username\":\"bob\"},"
				+ "{\"txt\":\"b\",\"nickname\":\"Ann\",\"username\":\"ann1\"}]}");
		assertEquals("bob", list.get(0).nickname);
		assertEquals("Ann", list.get(1).nickname);
		// parseComment reads the comment object under resp when code is 0.
		assertEquals("hi", Comment.parseComment("{\"code\":0,\"resp\":{\"txt\":\"hi\"}}").txt);
	}

	@Test
	public void loginReadsUserAndUcodeAndRefusesANonZeroCode() throws Exception {
		// ucode is read from the top level, beside user, not from inside it.
		User user = User.parseLogin("{\"code\":0,\"ucode\":\"u9\",\"user\":{\"uid\":\"7\",\"nickname\":\"Kim\"}}");
		assertEquals("7", user.uid);
		assertEquals("u9", user.ucode);
		try {
			// A code of 1 must make parseLogin throw ApiException; reaching the next line means it
			// did not.
			User.parseLogin("{\"code\":1}");
			throw new AssertionError("expected ApiException");
		} catch (ApiException expected) {
		}
		// A resp without a user gives null, not an empty User.
		assertNull(User.parseUser("{\"resp\":{}}"));
		assertEquals("Kim", User.parseUser("{\"resp\":{\"user\":{\"nickname\":\"Kim\"}}}").nickname);
	}

	@Test
	public void onlyCodeTwoIsAFailure() throws Exception {
		// Code 2 is a failure, while a response with no code at all still counts as success.
		assertFalse(ApiResponse.parseResponse("{\"code\":2,\"msg\":\"login\"}").isSuccess());
		assertTrue(ApiResponse.parseResponse("{\"msg\":\"ok\"}").isSuccess());
		// Empty input gives null rather than a response object.
		assertNull(ApiResponse.parseResponse(""));
	}

	@Test
	public void qqUserInfoReadsFiguresAndGivesNullForBadJson() {
		QqUserInfo info = QqUserInfo.parse("{\"figureurl_qq_1\":\"f1\",\"nickname\":\"q\"}");
		assertEquals("f1", info.figureUrl1);
		// A missing gender reads as an empty string, not null.
		assertEquals("", info.gender);
		// Text that is not JSON gives null instead of an exception.
		assertNull(QqUserInfo.parse("not json"));
	}
}
