/*
 * Robolectric test of the label page in the detail panel for goods g7. After imageButton2 opens
 * the panel, it finds the LabelPagerFragment among the image fragment's children and checks its
 * two tags in order. It then checks that the first link opens MyWebViewActivity with the store
 * url, and that the second tag opens a SearchTagFragment for category c4 with four goods, drawn
 * above the detail page.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The label page of the detail panel shows the goods' tags and links. */
@RunWith(RobolectricTestRunner.class)
public class LabelPagerTest extends DetailPageCase {

	@Test
	public void labelsShowTagsAndLinks() {
		startApp();
		openFromCard(SearchFeedFragment.class);
		press(R.id.imageButton2);
		LabelPagerFragment labels = null;
		// Keeps the last LabelPagerFragment found; if there is none, labels stays null and the
		// wait below throws.
		for (Fragment f : page.imageFragment.getChildFragmentManager().getFragments()) {
			labels = f instanceof LabelPagerFragment ? (LabelPagerFragment) f : labels;
		}
		// Copied into an effectively final local so the lambdas below can use it.
		LabelPagerFragment shown = labels;
		// A set linkAdapter marks the labels as loaded.
		waitUntil(() -> shown.linkAdapter != null);
		idle(100);
		assertEquals(2, shown.tagLayout.getChildCount());
		assertEquals("跑步", tag(shown, 0));
		assertEquals("健身", tag(shown, 1));

		shown.linkList.getChildAt(0).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://shop.example/store/g7", web.getStringExtra("url"));

		// The second tag, 健身, is the one that opens the search for category c4.
		shown.tagLayout.getChildAt(1).performClick();
		waitUntil(() -> fragment(SearchTagFragment.class) != null
				&& fragment(SearchTagFragment.class).items.size() == 4);
		SearchTagFragment tag = fragment(SearchTagFragment.class);
		assertEquals("c4", tag.category.id);
		assertNotNull(withText(tag.getView(), "健身"));
		assertTrue("the tag's page shows over the detail page", onTop(tag.getView()));
	}

	private static String tag(LabelPagerFragment labels, int index) {
		return ((TextView) labels.tagLayout.getChildAt(index)).getText().toString();
	}
}
