/*
 * Plain RelativeLayout subclass that only forwards the XML constructor.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout used as a cover over a page.
 */
public class ResizeRelativeLayout extends RelativeLayout {

	public ResizeRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
