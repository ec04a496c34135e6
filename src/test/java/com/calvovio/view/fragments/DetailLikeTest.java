/*
 * Robolectric tests of the like control on the detail page opened from the first latest card. A
 * like counts up at once and sets product.liked; after the server answers, the signed-in user
 * joins the like list, and that row's avatar opens the user's page above the detail page. With the
 * server stopped, an unlike shows the lower count and then reverts to liked; signed out, a like
 * asks for sign-in without counting, and a like refused with 401 counts up, then reverts and
 * leaves the list empty.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvovio.model.User;
import com.calvovio.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Like on the detail page. */
@RunWith(RobolectricTestRunner.class)
public class DetailLikeTest extends DetailPageCase {

	@Test
	public void likeCountsAndAddsTheLikerToTheList() {
		startAs("u1002");
		openFromCard(CenterFeedFragment.class);
		TextView like = root.findViewById(R.id.favtextView1);
		assertEquals("2", like.getText().toString());
		like.performClick();
		// The count changes before any answer arrives; the like list fills only once the server
		// has replied.
		assertEquals("3", like.getText().toString());
		assertTrue(page.product.liked);
		waitUntil(() -> page.likeUsers.size() == 1);
		idle(100);
		View row = ((ListView) root.findViewById(R.id.like_list)).getChildAt(0);
		assertEquals("篮球小王", text(row, R.id.cm_name));
		assertEquals("上海", text(row, R.id.cm_location));
		// a row recycled from a liker without a location shows the next one's location
		User liker = page.likeUsers.get(0);
		// Row 0 is bound with no location, then rebound into the same view with one, so the
		// location field must be made visible again.
		liker.location = null;
		View recycled = page.likeAdapter.getView(0, null, (ListView) root.findViewById(R.id.like_list));
		liker.location = "上海";
		page.likeAdapter.getView(0, recycled, (ListView) root.findViewById(R.id.like_list));
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.cm_location).getVisibility());
		ImageView avatar = row.findViewById(R.id.cm_img);
		// The avatar is set after the row is bound, so the test waits for its drawable.
		waitUntil(() -> avatar.getDrawable() != null);
		like.performClick();
		assertEquals("2", like.getText().toString());
		assertFalse(page.product.liked);

		// row still holds the view captured before the unlike, and this click goes to its avatar.
		row.findViewById(R.id.cm_img).performClick();
		waitUntil(() -> fragment(OtherCenterFragment.class) != null);
		assertEquals("u1002", fragment(OtherCenterFragment.class).userInfo.uid);
		idle(100);
		assertTrue("the liker's page shows over the detail page",
				onTop(fragment(OtherCenterFragment.class).getView()));
	}

	@Test
	public void failedUnlikeRevertsToTheLikedCount() {
		startAs("u1002");
		openFromCard(CenterFeedFragment.class);
		TextView like = root.findViewById(R.id.favtextView1);
		like.performClick();
		waitUntil(() -> page.likeUsers.size() == 1);
		// With the server gone, the unlike request fails.
		server.stop();
		like.performClick();
		// The unlike shows 2 at once; the failure then sets liked back and returns the count to 3.
		assertEquals("2", like.getText().toString());
		waitUntil(() -> page.product.liked);
		assertEquals("3", like.getText().toString());
	}

	@Test
	public void likeSignedOutAsksToSignInAndRejectedLikeReverts() {
		startApp();
		openFromCard(CenterFeedFragment.class);
		TextView like = root.findViewById(R.id.favtextView1);
		like.performClick();
		idle(100);
		assertTrue(fragment(UserHomeFragment.class).getDialog().isShowing());
		// Signed out, the count stays at 2 and the sign-in dialog opens instead.
		assertEquals("2", like.getText().toString());
		fragment(UserHomeFragment.class).dismiss();

		// signed in as far as the app knows, but the server has no such user: it answers 401
		activity.getApp().setUser(new User());
		like.performClick();
		assertEquals("3", like.getText().toString());
		waitUntil(() -> like.getText().toString().equals("2"));
		assertFalse(page.product.liked);
		assertEquals(0, page.likeUsers.size());
	}
}
