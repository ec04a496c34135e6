/*
 * Renders one row from each of four adapters and checks sizes, labels and drawables, then checks
 * that UploadGridAdapter calls its listener only on taps.
 */
package com.calvovio.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvovio.AppTestCase;
import com.calvovio.model.Category;
import com.calvovio.sport.R;
import com.hike.libary.util.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The adapters no screen uses yet render their rows with their layouts and resources. */
@RunWith(RobolectricTestRunner.class)
public class UnusedAdaptersTest extends AppTestCase {

	@Test
	public void rowsRender() {
		startApp();
		ListView parent = new ListView(activity);
		Category category = new Category();
		category.width = 64;
		category.height = 80;
		category.imageHash = "cat_run";
		category.url = "http://127.0.0.1:" + server.getPort() + "/images/cat_run.png";
		HeadAdapter heads = new HeadAdapter(activity, 0, Arrays.asList(category));
		assertEquals(1, heads.getCount()); // no cell past the last category
		View head = heads.getView(0, null, parent).findViewById(R.id.head_item);
		// Four cells across with five 5 dp gaps: for a 1080 px screen where 5 dp is 10 px, (1080 -
		// 50) / 4 = 257.
		int width = (activity.getScreenWidth() - DisplayUtils.dipToPx(activity, 5) * 5) / 4;
		assertEquals(width, head.getLayoutParams().width);
		// Height keeps the category's 64:80 ratio: for a width of 257, 257 / 64 × 80 = 321.25, cut
		// to 321.
		assertEquals((int) (width / 64f * 80), head.getLayoutParams().height);

		// Both icon adapters are expected to draw the icon 50 dp wide above the label; compound
		// drawable index 1 is the top slot.
		int icon = DisplayUtils.dipToPx(activity, 50);
		int[] icons = { R.drawable.upload_jia };
		String[] labels = { "上传" };
		for (TextView cell : new TextView[] {
				(TextView) new IconGridAdapter(activity, icons, labels).getView(0, null, parent),
				(TextView) new IconLabelAdapter(activity, icons, labels).getView(0, null, parent) }) {
			assertEquals("上传", cell.getText().toString());
			assertEquals(R.drawable.upload_jia, shadowOf(cell.getCompoundDrawables()[1]).getCreatedFromResId());
			assertEquals(icon, cell.getCompoundDrawables()[1].getBounds().width());
		}

		UploadGridAdapter upload = new UploadGridAdapter(activity, 0, new ArrayList<String>(Arrays.asList("/sdcard/a.jpg")));
		upload.setImageLoader(activity.getImageLoader());
		upload.setItemSize(120);
		// One picked path plus the trailing add cell gives a count of two.
		assertEquals(2, upload.getCount());
		ImageView picked = (ImageView) upload.getView(0, null, parent).findViewById(R.id.up_item);
		// setItemSize is expected to set the cell's layout width.
		assertEquals(120, picked.getLayoutParams().width);
		ImageView add = (ImageView) upload.getView(1, null, parent).findViewById(R.id.up_item);
		assertEquals(R.drawable.upload_jia, shadowOf(add.getDrawable()).getCreatedFromResId());

		// the listener hears taps, not binds
		StringBuilder taps = new StringBuilder();
		upload.setListener(new UploadGridAdapter.UploadActionListener() {
			public void onImageClick(int position) {
				taps.append("image").append(position).append(' ');
			}

			public void onAddClick(int position) {
				taps.append("add").append(position).append(' ');
			}
		});
		picked = (ImageView) upload.getView(0, null, parent).findViewById(R.id.up_item);
		add = (ImageView) upload.getView(1, null, parent).findViewById(R.id.up_item);
		// Still empty here, so the getView calls above added nothing.
		assertEquals("", taps.toString());
		picked.performClick();
		add.performClick();
		// The picked image reports position 0 and the add cell position 1, in tap order.
		assertEquals("image0 add1 ", taps.toString());
	}
}
