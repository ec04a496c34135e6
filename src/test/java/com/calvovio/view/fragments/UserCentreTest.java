/*
 * Opens user centres under Robolectric and checks what they show. For the signed-in user's centre
 * this covers the title, tabs, avatar and liked goods, and the product detail stacked over it. It
 * also covers another user's centre, reached from a comment avatar. likedPages reads the loaded
 * goods ids out of every child page, so a test can wait until both pages hold the expected list.
 * openCentre signs in as u1001 and resumes before pressing "me", because the centre replaces the
 * login page only on a resume.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.view.ui.PagerSlidingTabStrip;
import com.calvovio.view.ui.imagebox.ImageBoxView;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's centre, and another user's centre opened from a comment avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends DetailPageCase {

	/** The liked goods' ids each FavedFragment page of the centre shows, once loaded. */
	private static List<List<String>> likedPages(CenterPagerFragment centre) {
		// Every child fragment is cast to FavedFragment, so a child of any other type makes this
		// throw ClassCastException.
		List<List<String>> pages = new ArrayList<List<String>>();
		for (Fragment f : centre.getChildFragmentManager().getFragments()) {
			List<String> ids = new ArrayList<String>();
			for (Goods g : ((FavedFragment) f).items) {
				ids.add(g.id);
			}
			pages.add(ids);
		}
		return pages;
	}

	/** Signed in as u1001, shows "me", which the next resume has made the centre. */
	private CenterPagerFragment openCentre() {
		startAs("u1001");
		controller.pause().resume();
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		return fragment(CenterPagerFragment.class);
	}

	@Test
	public void meShowsCentreWithLikedGoodsAndMore() {
		CenterPagerFragment centre = openCentre();
		assertTrue(centre.isVisible());
		View view = centre.getView();
		assertEquals("跑者阿杰", ((TextView) view.findViewById(R.id.title_txt)).getText().toString());
		assertNotNull(withText(view.findViewById(R.id.tabs), "发布"));
		assertNotNull(withText(view.findViewById(R.id.tabs), "收藏"));
		// The swatch carries its colour only as a tag string. The assertion then requires that
		// "#ff0000" reaches the tab strip's indicator as Color.RED.
		View swatch = new View(activity);
		swatch.setTag("#ff0000");
		centre.onColorClick(swatch);
		assertEquals(Color.RED, ((PagerSlidingTabStrip) view.findViewById(R.id.tabs)).getIndicatorColor());
		ImageView avatar = (ImageView) view.findViewById(R.id.user_cener_userico);
		waitUntil(() -> avatar.getDrawable() != null);
		// The expected ids follow the server's liked order, newest like first, and fill one page
		// of five.
		List<String> liked = Arrays.asList("g12", "g7", "g6", "g4", "g1");
		// Both child pages must end up holding this same list before the wait ends.
		waitUntil(() -> likedPages(centre).equals(Arrays.asList(liked, liked)));
		view.findViewById(R.id.title_right).performClick();
		idle(100);
		assertTrue(fragment(UserMoreFragment.class).getDialog().isShowing());
	}

	@Test
	public void likedGoodsOpenOverTheCentreAndBackReturnsToIt() {
		CenterPagerFragment centre = openCentre();
		// An ImageBoxView appears only once liked goods have loaded. Clicking its
		// RecyclingImageView opens that goods' detail page.
		waitUntil(() -> find(centre.getView(), ImageBoxView.class) != null);
		find(find(centre.getView(), ImageBoxView.class).getView(), RecyclingImageView.class).performClick();
		waitUntil(() -> fragment(ProductDetailFragment.class) != null);
		idle(100);
		assertTrue(onTop(fragment(ProductDetailFragment.class).getView()));
		// Back removes only the detail page, which leaves the centre visible and on top again.
		activity.onBackPressed();
		idle(100);
		assertNull(fragment(ProductDetailFragment.class));
		assertTrue(centre.isVisible() && onTop(centre.getView()));
	}

	@Test
	public void commentAvatarOpensThatUsersCentre() {
		startAs("u1001");
		openFromCard(CenterFeedFragment.class);
		press(R.id.imageButton1);
		// This waits in two steps. First the comment list must have loaded more than one comment.
		// Then the list view must have laid out a row past the headers for the second comment, so
		// getChildAt below does not return null.
		waitUntil(() -> page.imageFragment.commentFragment != null
				&& page.imageFragment.commentFragment.comments.size() > 1);
		CommentFragment comments = page.imageFragment.commentFragment;
		waitUntil(() -> comments.listView.getChildCount() > comments.listView.getHeaderViewsCount() + 1);
		// The second comment on g1 is u1002's.
		View row = comments.listView.getChildAt(comments.listView.getHeaderViewsCount() + 1);
		row.findViewById(R.id.cm_img).performClick();
		waitUntil(() -> fragment(OtherCenterFragment.class) != null);
		idle(100);
		OtherCenterFragment other = fragment(OtherCenterFragment.class);
		assertTrue("the commenter's page shows over the detail page", onTop(other.getView()));
		assertEquals("篮球小王", ((TextView) other.getView().findViewById(R.id.title_txt)).getText().toString());
		// u1002 has four liked goods, fewer than one page, and both child pages of that centre are
		// expected to show them.
		List<String> liked = Arrays.asList("g9", "g7", "g4", "g2");
		waitUntil(() -> likedPages(other).equals(Arrays.asList(liked, liked)));
	}
}
