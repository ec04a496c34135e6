/*
 * Library tab strip with an added positionTag field that is set through setPositionTag; all
 * drawing and paging stay in the superclass.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pagerslidingtabstrip library's tab strip (com.astuetz:pagerslidingtabstrip), plus the name
 * the strip's position is kept under.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

	private String positionTag;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPositionTag(String positionTag) {
		this.positionTag = positionTag;
	}
}
