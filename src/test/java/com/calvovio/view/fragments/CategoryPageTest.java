/*
 * Robolectric tests of the category page. openCategories presses the nav button, waits for a
 * different DetailFragment whose items have loaded, and checks it is the visible fragment in
 * main_root. The tests cover the banner pager's three pages, a grid click opening a
 * SearchTagFragment named after the first category, reopening the page from a product page and
 * from the me tab, and the banner advancing one page in each six-second window.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvovio.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nav button opens the category page with its banner; a category opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest extends DetailPageCase {

	/** Presses the nav button and waits for a new category page with its categories, shown in main_root. */
	private DetailFragment openCategories() {
		// Kept so the wait can tell a newly created page from the one already present; reusing the
		// same instance would never satisfy it.
		DetailFragment before = fragment(DetailFragment.class);
		activity.findViewById(R.id.nav_btn).performClick();
		waitUntil(() -> fragment(DetailFragment.class) != before && fragment(DetailFragment.class) != null
				&& fragment(DetailFragment.class).items.size() > 0);
		// After the wait, idle(100) runs before the page is read and checked.
		idle(100);
		DetailFragment page = fragment(DetailFragment.class);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_root) == page && page.isVisible());
		return page;
	}

	@Test
	public void navOpensBannerAndCategoryGrid() {
		startApp();
		DetailFragment page = openCategories();
		waitUntil(() -> page.bannerPager.getAdapter() != null);
		assertEquals(3, page.bannerPager.getAdapter().getCount());
		// The position right after the headers is the first category, which is matched below
		// against items.get(0).
		page.gridView.performItemClick(null, page.gridView.getHeaderViewsCount(), 0);
		waitUntil(() -> fragment(SearchTagFragment.class) != null);
		assertNotNull(withText(fragment(SearchTagFragment.class).getView(), page.items.get(0).name));
	}

	@Test
	public void navFromAProductPageAndFromMeShowsANewCategoryPage() {
		startApp();
		openFromCard(CenterFeedFragment.class);
		openCategories();
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		openCategories();
		// The sign-in page opened by the me button must no longer be visible once the category
		// page is shown.
		assertFalse(fragment(ThirdPartyLoginFragment.class).isVisible());
	}

	@Test
	public void bannerTurnsOnePageEveryFiveSeconds() {
		startApp();
		DetailFragment page = openCategories();
		waitUntil(() -> page.bannerPager.getAdapter() != null);
		long start = System.currentTimeMillis();
		for (int next = 1; next <= 2; next++) {
			int shown = next - 1;
			// For next=1 the loop waits while item 0 is shown, up to 6000 ms after start; for
			// next=2 it waits while item 1 is shown, up to 12000 ms. A timeout leaves the old item
			// in place, so the assert fails.
			while (page.bannerPager.getCurrentItem() == shown && System.currentTimeMillis() - start < 6000 * next) {
				idle(40);
			}
			assertEquals(next, page.bannerPager.getCurrentItem());
		}
	}
}
