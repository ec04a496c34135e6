/*
 * Sizes its five cells from the screen width: at 1080 px the first cell is 540×1080 and the other
 * four are 540×270 each, stacked beside it.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.util.AttributeSet;

import com.calvovio.sport.R;

/**
 * Five-image square box as wide as the screen: a tall half tile beside four stacked quarter-high tiles.
 */
public class FiveImageBoxView3 extends InterfaceGridlayout {

	public FiveImageBoxView3(Context context) {
		this(context, null);
	}

	public FiveImageBoxView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		int w = getResources().getDisplayMetrics().widthPixels;
		inflateBox(R.layout.five_imageview_box_view3, new int[][] {{w / 2, w}, {w / 2, w / 4}, {w / 2, w / 4}, {w / 2, w / 4}, {w / 2, w / 4}});
	}
}
