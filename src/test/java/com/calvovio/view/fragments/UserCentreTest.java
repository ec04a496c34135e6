package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvovio.AppTestCase;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.hike.libary.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J10 the signed-in user's centre, J11 another user's centre opened from a comment avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AppTestCase {

	/** Starts the app with u1001 stored by an earlier sign-in, and waits for the login. */
	private void startAsU1001() {
		PreferenceStore.getInstance().save(RuntimeEnvironment.getApplication(), "uid", "u1001");
		startApp();
		waitUntil(() -> activity.getApp().getUser() != null);
	}

	/** The liked goods' ids each FavedFragment page of the centre shows, once loaded. */
	private static List<List<String>> likedPages(CenterPagerFragment centre) {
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

	@Test
	public void meShowsCentreWithLikedGoodsAndMore() {
		startAsU1001();
		controller.pause().resume();
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		CenterPagerFragment centre = fragment(CenterPagerFragment.class);
		assertTrue(centre.isVisible());
		View view = centre.getView();
		assertEquals("跑者阿杰", ((TextView) view.findViewById(R.id.title_txt)).getText().toString());
		assertNotNull(withText(view.findViewById(R.id.tabs), "发布"));
		assertNotNull(withText(view.findViewById(R.id.tabs), "收藏"));
		ImageView avatar = (ImageView) view.findViewById(R.id.user_cener_userico);
		waitUntil(() -> avatar.getDrawable() != null);
		List<String> liked = Arrays.asList("g12", "g7", "g6", "g4", "g1");
		waitUntil(() -> likedPages(centre).equals(Arrays.asList(liked, liked)));
		view.findViewById(R.id.title_right).performClick();
		idle(100);
		assertTrue(fragment(UserMoreFragment.class).getDialog().isShowing());
	}

	@Test
	public void commentAvatarOpensThatUsersCentre() {
		startAsU1001();
		idle(4500);
		CenterFeedFragment feed = (CenterFeedFragment) fragment(HomeFragment.class).getChildFragmentManager()
				.getFragments().get(0);
		waitUntil(() -> feed.listView.getChildCount() > feed.listView.getHeaderViewsCount());
		feed.listView.getChildAt(feed.listView.getHeaderViewsCount()).findViewById(R.id.image1).performClick();
		waitUntil(() -> fragment(ProductDetailFragment.class) != null);
		idle(100);
		ProductDetailFragment page = fragment(ProductDetailFragment.class);
		page.getView().findViewById(R.id.imageButton1).performClick();
		waitUntil(() -> page.imageFragment.pageListener != null
				&& page.imageFragment.pageListener.comments.size() > 1);
		CommentFragment comments = page.imageFragment.pageListener;
		waitUntil(() -> comments.listView.getChildCount() > comments.listView.getHeaderViewsCount() + 1);
		// The second comment on g1 is u1002's.
		View row = comments.listView.getChildAt(comments.listView.getHeaderViewsCount() + 1);
		row.findViewById(R.id.cm_img).performClick();
		waitUntil(() -> fragment(OtherCenterFragment.class) != null);
		idle(100);
		OtherCenterFragment other = fragment(OtherCenterFragment.class);
		assertEquals("篮球小王", ((TextView) other.getView().findViewById(R.id.title_txt)).getText().toString());
		List<String> liked = Arrays.asList("g9", "g7", "g4", "g2");
		waitUntil(() -> likedPages(other).equals(Arrays.asList(liked, liked)));
	}
}
