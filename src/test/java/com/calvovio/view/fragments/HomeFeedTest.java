/*
 * Robolectric tests of the home screen's two feed tabs against the ApiServer held in server. The
 * first test covers tab titles, a colour tag recolouring the tab indicator, pages of five goods,
 * paging to ten, the top button, pull-to-refresh back to page one, and a page retried after the
 * server restarts on the same port. The second, signed in, follows a card's controls: the links,
 * share, a like that reaches the server, the image opening the detail page, and a tag opening its
 * search. The third shows a refused like reverting.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.AppTestCase;
import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.view.ui.PagerSlidingTabStrip;
import com.hike.libary.storage.PreferenceStore;
import com.hike.libary.ui.RecyclingImageView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The two home tabs, paging, pull-down and the top button, and what a card's controls open and send. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends AppTestCase {

	@Test
	public void tabsLoadPagesRefreshAndScrollUp() throws Exception {
		startApp();
		View home = fragment(HomeFragment.class).getView();
		assertNotNull(withText(home, "FMS最新"));
		assertNotNull(withText(home, "FMS推荐"));
		// The swatch carries the colour as its tag; #ff0000 must end up as Color.RED on the
		// indicator.
		View swatch = new View(activity);
		swatch.setTag("#ff0000");
		fragment(HomeFragment.class).onColorTagClick(swatch);
		assertEquals(Color.RED, ((PagerSlidingTabStrip) home.findViewById(R.id.tabs)).getIndicatorColor());
		HomeListFragment latest = feed(CenterFeedFragment.class);
		HomeListFragment recommended = feed(SearchFeedFragment.class);
		// Both tabs must first load their opening page of five goods.
		waitUntil(() -> latest.items.size() == 5 && recommended.items.size() == 5);
		View card = latest.listView.getChildAt(0);
		for (String text : new String[] { "轻量竞速跑鞋", "¥599.00", "12分钟前", "网面鞋身透气" }) {
			assertNotNull(text, withText(card, text));
		}
		// hib3 is the like control, showing the card's like count.
		assertEquals("2", ((TextView) card.findViewById(R.id.hib3)).getText().toString());
		assertEquals("g7", recommended.items.get(0).id); // the most liked first
		assertNotNull(withText(recommended.listView.getChildAt(0), "速干运动T恤"));

		// Selecting the last of the five rows loads page two, bringing the list to ten, and the
		// top button shows.
		latest.listView.setSelection(4);
		waitUntil(() -> latest.items.size() == 10);
		assertEquals("g6", latest.items.get(5).id);
		assertEquals(View.VISIBLE, latest.topButton.getVisibility());
		latest.topButton.performClick();
		idle(100);
		assertEquals(0, latest.listView.getFirstVisiblePosition());

		// The refresh listener is read from SwipeRefreshLayout's private mListener field and
		// called directly, so a refresh runs without any touch gesture; this depends on that field
		// name.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(latest.refreshView)).onRefresh();
		// The refresh replaces the ten items with page one's five, starting again at g1.
		waitUntil(() -> latest.items.size() == 5);
		assertEquals("g1", latest.items.get(0).id);

		// a page that failed to load is asked for again on the next load
		int port = server.getPort();
		server.stop();
		// Scrolling to the end while the server is down makes the page-two request fail.
		latest.listView.setSelection(4);
		idle(500);
		server = ApiServer.start(port);
		// Scrolling up and back down asks for the next page again; g6 at index 5 shows that page
		// two arrived after the failed try.
		latest.listView.setSelection(0);
		idle(100);
		latest.listView.setSelection(4);
		waitUntil(() -> latest.items.size() >= 7);
		assertEquals("g6", latest.items.get(5).id);
	}

	@Test
	public void cardOpensTagsLinksShareImageAndSendsLike() throws Exception {
		// Stored before startApp so the app starts signed in as u1002.
		PreferenceStore.getInstance().save(RuntimeEnvironment.getApplication(), "uid", "u1002");
		startApp();
		HomeListFragment latest = feed(CenterFeedFragment.class);
		waitUntil(() -> latest.items.size() == 5);
		View card = latest.listView.getChildAt(0);
		assertNull(withText(card, "官方旗舰店")); // links show once the card is expanded
		// hib6 expands the card, and the 500 ms idle lets the links appear.
		card.findViewById(R.id.hib6).performClick();
		idle(500);
		withText(card, "官方旗舰店").performClick();
		assertEquals("http://shop.example/store/g1", webViewUrl());
		card.findViewById(R.id.hib1).performClick();
		assertEquals("http://shop.example/goods/g1", webViewUrl());

		// Share starts a chooser that wraps a send intent with the goods' title in its text.
		card.findViewById(R.id.hib4).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("轻量竞速跑鞋"));

		TextView like = (TextView) card.findViewById(R.id.hib3);
		like.performClick();
		// The count goes from 2 to 3, and the heart turns to the pressed drawable, before the
		// server answers.
		assertEquals("3", like.getText().toString());
		assertEquals(R.drawable.xihuan_pressed, heart(like));
		waitUntil(() -> likedOnServer("g1", "u1002"));
		// Once the server has recorded the like, the count must still be 3, not counted twice.
		idle(200);
		assertEquals("3", like.getText().toString());

		// The first RecyclingImageView inside home_item_c is the card's image.
		first(card.findViewById(R.id.home_item_c), RecyclingImageView.class).performClick();
		waitUntil(() -> fragment(ProductDetailFragment.class) != null);
		assertEquals("g1", fragment(ProductDetailFragment.class).product.id);

		withText(card, "跑步").performClick();
		waitUntil(() -> fragment(SearchTagFragment.class) != null
				&& fragment(SearchTagFragment.class).items.size() == 3);
		SearchTagFragment tag = fragment(SearchTagFragment.class);
		assertEquals("跑步", ((TextView) tag.getView().findViewById(R.id.title_txt)).getText().toString());
		// The tag's search lists these three goods in this order.
		assertEquals("g1 g7 g12", tag.items.get(0).id + " " + tag.items.get(1).id + " " + tag.items.get(2).id);
	}

	@Test
	public void likeRevertsWhenTheServerRefuses() {
		startApp(); // signed out: favorite add answers 401
		HomeListFragment latest = feed(CenterFeedFragment.class);
		waitUntil(() -> latest.items.size() == 5);
		TextView like = (TextView) latest.listView.getChildAt(0).findViewById(R.id.hib3);
		like.performClick();
		assertEquals("3", like.getText().toString());
		// After the 401 the count goes back to 2, liked is false and the heart is the normal one.
		waitUntil(() -> like.getText().toString().equals("2"));
		assertFalse(latest.items.get(0).liked);
		assertEquals(R.drawable.xihuan_normal, heart(like));
	}

	/**
	 * Throws rather than returning null, so a missing tab fails at once instead of inside a wait.
	 */
	private HomeListFragment feed(Class<? extends HomeListFragment> type) {
		for (Fragment f : fragment(HomeFragment.class).getChildFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (HomeListFragment) f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private String webViewUrl() {
		// Consumes the next started activity, so each call checks a single intent, which must
		// target MyWebViewActivity.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyWebViewActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("url");
	}

	private static int heart(TextView like) {
		// Reads the left compound drawable's resource id through its Robolectric shadow, so it can
		// be compared with R.drawable ids.
		return shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	/**
	 * Depth-first, with the view itself before its children; returns the first match or null.
	 */
	private static View first(View root, Class<?> type) {
		if (type.isInstance(root)) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = first(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The goods as the API now answers it to that user. */
	private boolean likedOnServer(String id, String uid) {
		try {
			// Asks for page one of the latest goods with a uid header and returns the liked flag
			// of the goods with the given id. It returns false if that goods is absent, and any
			// I/O or parse error fails the test.
			URLConnection connection = new URL("http://127.0.0.1:" + server.getPort()
					+ "/api/goods/latest?page=1").openConnection();
			connection.setRequestProperty("uid", uid);
			try (InputStream in = connection.getInputStream()) {
				for (Goods g : Goods.parseGoodsList(new String(in.readAllBytes(), StandardCharsets.UTF_8))) {
					if (g.id.equals(id)) {
						return g.liked;
					}
				}
			}
			return false;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
