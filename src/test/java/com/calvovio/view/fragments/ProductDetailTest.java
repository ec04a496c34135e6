/*
 * Robolectric tests of ProductDetailFragment opened from a home card. The first checks g7's price,
 * date, description, like count and seven grid images. It then checks the panel buttons, the buy
 * dialog, the buy button's url, and the image preview opened at the tapped image. The second
 * checks that the keyboard follows setCommentVisible, and that back closes the preview, the panel
 * and the cover in that order; the title's back button removes the page without finishing the
 * activity.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.view.ui.staggeredgrid.StaggeredGridView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The detail page from a card image, its panel buttons, buy page, product url and image preview. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends DetailPageCase {

	@Test
	public void cardImageOpensDetailWithPanelBuyAndPreview() {
		startApp();
		openFromCard(SearchFeedFragment.class);
		Goods g7 = page.product;
		assertEquals("g7", g7.id);
		assertEquals("¥129.00", text(root, R.id.d_num));
		// The date label puts 上线时间 on its own line above createTime formatted as yyyy-MM-dd.
		assertEquals("上线时间\n" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(g7.createTime)),
				text(root, R.id.title_date));
		assertEquals("吸湿排汗面料，跑步与健身两用。", text(root, R.id.expandable_text));
		assertEquals("4", text(root, R.id.favtextView1));
		StaggeredGridView grid = root.findViewById(R.id.grid_view);
		assertEquals(7, grid.getAdapter().getCount());

		// From closed, one press opens the panel at index 0. With it open, a single further press
		// leaves it open and a second press in a row closes it; imageButton2 follows the same rule
		// at index 1.
		press(R.id.imageButton1);
		assertTrue(panelOpen());
		assertEquals(0, page.imageFragment.getCurrentIndex());
		press(R.id.imageButton1);
		assertTrue("with the panel open, the first press counts", panelOpen());
		press(R.id.imageButton1);
		assertFalse("a second press in a row closes the panel", panelOpen());
		press(R.id.imageButton2);
		assertTrue(panelOpen());
		assertEquals(1, page.imageFragment.getCurrentIndex());
		press(R.id.imageButton2);
		press(R.id.imageButton2);
		assertFalse(panelOpen());

		// imageButton4 shows the buy dialog, which lists the store.
		root.findViewById(R.id.imageButton4).performClick();
		idle(100);
		AlertDialog buy = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(buy.isShowing());
		assertNotNull(withText(buy.getWindow().getDecorView(), "官方旗舰店"));
		buy.dismiss();
		// buy_imageButton opens the goods' own url in MyWebViewActivity.
		root.findViewById(R.id.buy_imageButton).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(g7.url, web.getStringExtra("url"));

		// Tapping grid item 2 opens the preview on page 2 of the same seven images, drawn above
		// everything else.
		grid.performItemClick(grid.getChildAt(2), 2, 0);
		waitUntil(() -> fragment(ImagePreviewFragment.class) != null);
		ViewPager preview = fragment(ImagePreviewFragment.class).getView().findViewById(R.id.preview_pager);
		assertEquals(7, preview.getAdapter().getCount());
		assertEquals(2, preview.getCurrentItem());
		assertTrue(onTop(preview));
	}

	@Test
	public void backClosesPreviewThenPanelThenCoverThenPageAndTitleBackClosesPage() {
		startApp();
		openFromCard(CenterFeedFragment.class);
		// the comment box shows and hides the keyboard as asked
		InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
		// Showing the comment box raises the soft keyboard, and hiding it lowers the keyboard
		// again.
		page.setCommentVisible(true);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());
		page.setCommentVisible(false);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
		StaggeredGridView grid = root.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		waitUntil(() -> fragment(ImagePreviewFragment.class) != null);
		// The first back closes only the preview.
		activity.onBackPressed();
		idle(100);
		assertNull(fragment(ImagePreviewFragment.class));

		press(R.id.imageButton2);
		assertTrue(panelOpen() && page.coverLayout.isShown());
		// The next back slides the panel shut, and settle lets the slide finish; the cover stays
		// shown and the page stays added.
		activity.onBackPressed();
		settle();
		assertFalse(panelOpen());
		assertTrue(page.coverLayout.isShown() && page.isAdded());
		// A third back hides the cover but keeps the page.
		activity.onBackPressed();
		idle(100);
		assertFalse(page.coverLayout.isShown());
		assertTrue(page.isAdded());
		press(R.id.imageButton2);
		assertTrue(panelOpen());
		// title_left removes the page, while the activity keeps running.
		root.findViewById(R.id.title_left).performClick();
		idle(100);
		assertFalse(page.isAdded());
		assertFalse(activity.isFinishing());
	}
}
