/*
 * Builds cards from two pages fetched from the API server and tests three things: which image-box
 * class a card gets for its cover count, the date shown on an old card, and that a reused card
 * clears its description.
 */
package com.calvovio.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calvovio.AppTestCase;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.hike.libary.ui.RecyclingImageView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card's image box follows the cover count; an old card shows its date. */
@RunWith(RobolectricTestRunner.class)
public class HomeItemAdapterTest extends AppTestCase {

	@Test
	public void coverCountChoosesBoxAndOldCardShowsDate() throws Exception {
		startApp();
		List<Goods> goods = page(1); // g1..g7 have 1..7 covers, g10 is 8 days old
		// Page two is added so that index 9 exists for the date check below.
		goods.addAll(page(2));
		HomeItemAdapter adapter = new HomeItemAdapter(activity, 0, goods);
		ListView parent = new ListView(activity);
		// For n covers, boxes[n - 1] is the class name prefix and kinds[n - 1] the number of box
		// classes behind it; seven covers still use the six boxes, since a card shows at most six
		// images (Math.min below).
		String[] boxes = { "One", "Two", "Three", "Four", "Five", "Six", "Six" };
		int[] kinds = { 1, 2, 8, 9, 11, 10, 10 };
		// 15 draws per kind: three covers have 8 kinds, so 120 draws, which makes it very likely
		// every kind shows up for the seen-size check.
		for (int n = 1; n <= 7; n++) {
			Set<Class<?>> seen = new HashSet<Class<?>>();
			for (int k = 0; k < 15 * kinds[n - 1]; k++) { // the box is drawn at random among its kinds
				View box = ((ViewGroup) adapter.getView(n - 1, null, parent).findViewById(R.id.home_item_c)).getChildAt(0);
				assertTrue(box.getClass().getName(), box.getClass().getName()
						.startsWith("com.calvovio.view.ui.imagebox." + boxes[n - 1] + "ImageBoxView"));
				// count walks the whole box tree, so cells inside nested layouts count as well.
				assertEquals(box.getClass().getName(), Math.min(n, 6), count(box));
				seen.add(box.getClass());
			}
			assertEquals(boxes[n - 1], kinds[n - 1], seen.size());
			idle(20);
		}
		// Index 9 is g10, the card made eight days ago.
		TextView date = (TextView) adapter.getView(9, null, parent).findViewById(R.id.tv_home_date);
		// The expected text is formatted the same way from createTime, so the check holds in
		// whatever time zone the run uses.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(goods.get(9).createTime)),
				date.getText().toString());

		// a recycled card shows no description for an item without one
		View card = adapter.getView(0, null, parent);
		// The card was bound to item 0 first and is now reused for item 7 with empty content, so
		// any leftover text from item 0 would show.
		goods.get(7).content = "";
		adapter.getView(7, card, parent);
		assertEquals("", ((TextView) card.findViewById(R.id.home_item_desc)).getText().toString());
	}

	private List<Goods> page(int page) throws Exception {
		// Fetches the page over plain HTTP outside the app's network code and parses it with the
		// model's own parser.
		URL url = new URL("http://127.0.0.1:" + server.getPort() + "/api/goods/latest?page=" + page);
		try (InputStream in = url.openStream()) {
			return Goods.parseGoodsList(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	private static int count(View view) {
		// A view counts 1 if it is a RecyclingImageView, plus the counts of all its children.
		int n = view instanceof RecyclingImageView ? 1 : 0;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			n += count(((ViewGroup) view).getChildAt(i));
		}
		return n;
	}
}
