/*
 * Subclasses the library grid without changes, with only the (Context, AttributeSet) constructor
 * that XML layout inflation calls.
 */
package com.calvovio.view.ui.staggeredgrid;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The etsy staggered grid (com.etsy.android.grid:library).
 */
public class StaggeredGridView extends com.etsy.android.grid.StaggeredGridView {

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
