/*
 * Checks the centre's "more" page under Robolectric: its user info, update check, rating and about
 * buttons, and how leaving by back differs from logging out. openMore stores uid u1001 before
 * startApp so the app signs in on start. It then waits for the user and resumes, so that "me"
 * shows the centre whose right title button opens the page. click idles briefly after each click
 * so the next fragment lookup sees the result.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvovio.AppTestCase;
import com.calvovio.sport.R;
import com.hike.libary.storage.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The more page of the user centre. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreTest extends AppTestCase {

	/** Signed in as u1001 (stored uid), opens "me" and the centre's more button. */
	private UserMoreFragment openMore() {
		PreferenceStore.getInstance().save(RuntimeEnvironment.getApplication(), "uid", "u1001");
		startApp();
		waitUntil(() -> activity.getApp().getUser() != null);
		controller.pause().resume();
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		fragment(CenterPagerFragment.class).getView().findViewById(R.id.title_right).performClick();
		idle(100);
		return fragment(UserMoreFragment.class);
	}

	private void click(View root, int id) {
		root.findViewById(id).performClick();
		idle(100);
	}

	@Test
	public void moreOpensInfoUpdateRateAndAbout() {
		View more = openMore().getView();
		click(more, R.id.person_info_btn);
		UserInfoFragment info = fragment(UserInfoFragment.class);
		assertTrue(info.isVisible() && DetailPageCase.onTop(info.getView()));
		click(info.getView(), R.id.title_left);
		assertNull(fragment(UserInfoFragment.class));

		click(more, R.id.checkUpdate_btn);
		// The update check answers with a toast rather than a new screen, and its text says the
		// app is already the latest version.
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

		click(more, R.id.give_score_btn);
		// getNextStartedActivity takes intents off Robolectric's queue in start order. Each click
		// that starts an activity is therefore read back right after it.
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.calvovio.sport", rate.getDataString());

		click(more, R.id.about_us_btn);
		AboutUsFragment about = fragment(AboutUsFragment.class);
		assertTrue(about.getDialog().isShowing());
		assertNotNull(withText(about.getView(), "关于我们"));
		click(about.getView(), R.id.fback);
		// Feedback starts a chooser. The mail intent it wraps comes out of EXTRA_INTENT and
		// carries a bare mailto: address.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		// Closing about leaves the more dialog underneath it still showing.
		click(about.getView(), R.id.title_left);
		assertNull(fragment(AboutUsFragment.class));
		assertTrue(fragment(UserMoreFragment.class).getDialog().isShowing());
	}

	@Test
	public void backKeepsUserAndLogOutClearsIt() {
		click(openMore().getView(), R.id.title_left);
		assertNull(fragment(UserMoreFragment.class));
		assertNotNull(activity.getApp().getUser());

		fragment(CenterPagerFragment.class).getView().findViewById(R.id.title_right).performClick();
		idle(100);
		// ucode is checked before logout. That way the nulls after logout show that logout removed
		// it, not that it was never stored.
		assertNotNull(PreferenceStore.getInstance().get(activity, "ucode"));
		click(fragment(UserMoreFragment.class).getView(), R.id.login_out);
		assertNull(fragment(UserMoreFragment.class));
		assertNull(activity.getApp().getUser());
		assertNull(PreferenceStore.getInstance().get(activity, "uid"));
		assertNull(PreferenceStore.getInstance().get(activity, "ucode"));

		// signed out, a card's like goes without the uid: the server refuses it and the heart reverts
		activity.findViewById(R.id.home_btn).performClick();
		idle(100);
		// The first child of the home pager is taken as the latest list, and hib3 in its first row
		// as the like count.
		HomeListFragment latest = (HomeListFragment) fragment(HomeFragment.class).getChildFragmentManager()
				.getFragments().get(0);
		TextView like = (TextView) latest.listView.getChildAt(0).findViewById(R.id.hib3);
		String count = like.getText().toString();
		like.performClick();
		// The count changes as soon as the click lands, before any reply arrives, so the wait
		// below has to see it change back.
		assertNotEquals(count, like.getText().toString());
		waitUntil(() -> like.getText().toString().equals(count));
	}
}
