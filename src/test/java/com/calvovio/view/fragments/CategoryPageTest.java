package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvovio.AppTestCase;
import com.calvovio.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: the nav button opens the category page with its banner; a category opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest extends AppTestCase {

	@Test
	public void navOpensBannerAndCategoryGrid() {
		startApp();
		activity.findViewById(R.id.nav_btn).performClick();
		waitUntil(() -> fragment(DetailFragment.class) != null
				&& fragment(DetailFragment.class).items.size() > 0);
		DetailFragment page = fragment(DetailFragment.class);
		waitUntil(() -> page.bannerPager.getAdapter() != null);
		assertEquals(3, page.bannerPager.getAdapter().getCount());
		page.gridView.performItemClick(null, page.gridView.getHeaderViewsCount(), 0);
		waitUntil(() -> fragment(SearchTagFragment.class) != null);
		assertNotNull(withText(fragment(SearchTagFragment.class).getView(), page.items.get(0).name));
	}
}
