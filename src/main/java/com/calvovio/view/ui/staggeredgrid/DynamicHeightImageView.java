package com.calvovio.view.ui.staggeredgrid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The etsy grid's image view whose height is its width times a ratio
 * (com.etsy.android.grid:library).
 */
public class DynamicHeightImageView extends com.etsy.android.grid.util.DynamicHeightImageView {

	public DynamicHeightImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
