/*
 * Tests app start with a saved uid: the splash is still up at 3.2 s, the stored uid signs in
 * against the API server, and the splash is gone by at least 4.7 s of looper time (200 + 3000 +
 * waiting + 1500).
 */
package com.calvovio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvovio.AppTestCase;
import com.calvovio.view.fragments.SplashFragment;
import com.hike.libary.storage.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash shows for its 4 s count-down; a uid stored by an earlier sign-in signs in again. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestCase {

	@Test
	public void splashClosesAfterCountDownAndStoredUidSignsIn() {
		// Saved before startApp so the app finds it during startup.
		PreferenceStore.getInstance().save(RuntimeEnvironment.getApplication(), "uid", "u1001");
		startApp();
		assertTrue(fragment(SplashFragment.class).getDialog().isShowing());
		idle(3000);
		assertTrue(fragment(SplashFragment.class).getDialog().isShowing());
		waitUntil(() -> activity.getApp().getUser() != null);
		assertEquals("u1001", activity.getApp().getUser().uid);
		// The nickname is the one the API server holds for u1001, which shows the user came from
		// the server.
		assertEquals("跑者阿杰", activity.getApp().getUser().nickname);
		idle(1500);
		// fragment() gives null once the splash has left the fragment manager.
		assertNull(fragment(SplashFragment.class));
	}
}
