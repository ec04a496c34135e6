/*
 * Sizes its five cells from the screen width: at 1080 px every cell is 360 wide; cell index 1 is
 * 1080 high and the rest 540, and the layout decides where each index sits.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovio.sport.R;

/**
 * Five-image square box as wide as the screen: a tall middle tile with two tiles on each side.
 */
public class FiveImageBoxView11 extends InterfaceGridlayout {

	public FiveImageBoxView11(Context context) {
		this(context, null);
	}

	public FiveImageBoxView11(Context context, AttributeSet attrs) {
		super(context, attrs);
		int w = getResources().getDisplayMetrics().widthPixels;
		inflateBox(R.layout.five_imageview_box_view11, new int[][] {{w / 3, w / 2}, {w / 3, w}, {w / 3, w / 2}, {w / 3, w / 2}, {w / 3, w / 2}});
	}
}
