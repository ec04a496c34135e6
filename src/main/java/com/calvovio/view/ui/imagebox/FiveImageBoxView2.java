/*
 * Sizes its five cells from the screen width: at 1080 px the three top cells are 360×540 and the
 * two below 540×540. With a width of 1081, the thirds round down to 360 and leave a spare pixel.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovio.sport.R;

/**
 * Five-image square box as wide as the screen: three third tiles over two half tiles.
 */
public class FiveImageBoxView2 extends InterfaceGridlayout {

	public FiveImageBoxView2(Context context) {
		this(context, null);
	}

	public FiveImageBoxView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		int w = getResources().getDisplayMetrics().widthPixels;
		inflateBox(R.layout.five_imageview_box_view2, new int[][] {{w / 3, w / 2}, {w / 3, w / 2}, {w / 3, w / 2}, {w / 2, w / 2}, {w / 2, w / 2}});
	}
}
