/*
 * Sizes its five cells from the screen width: at 1080 px the first two are 540×540 and the last
 * three 360×540, which fills a 1080 square.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovio.sport.R;

/**
 * Five-image square box as wide as the screen: two half tiles over three third tiles.
 */
public class FiveImageBoxView1 extends InterfaceGridlayout {

	public FiveImageBoxView1(Context context) {
		// Chains with null attrs so both constructors build the same grid.
		this(context, null);
	}

	public FiveImageBoxView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		int w = getResources().getDisplayMetrics().widthPixels;
		inflateBox(R.layout.five_imageview_box_view1, new int[][] {{w / 2, w / 2}, {w / 2, w / 2}, {w / 3, w / 2}, {w / 3, w / 2}, {w / 3, w / 2}});
	}
}
