/*
 * Sizes its five cells from the screen width: at 1080 px the top cell is 1080×720 and the four
 * below are 270×360 each. The width is multiplied before dividing, so 2/3 of the width is not lost
 * to integer division.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovio.sport.R;

/**
 * Five-image square box as wide as the screen: a wide tile over four quarter-wide tiles.
 */
public class FiveImageBoxView10 extends InterfaceGridlayout {

	public FiveImageBoxView10(Context context) {
		this(context, null);
	}

	public FiveImageBoxView10(Context context, AttributeSet attrs) {
		super(context, attrs);
		int w = getResources().getDisplayMetrics().widthPixels;
		inflateBox(R.layout.five_imageview_box_view10, new int[][] {{w, w * 2 / 3}, {w / 4, w / 3}, {w / 4, w / 3}, {w / 4, w / 3}, {w / 4, w / 3}});
	}
}
