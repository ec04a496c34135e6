/*
 * Only passes the XML constructor through, so layouts can name the library view under this
 * package.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The expandableTextView library's view (com.ms-square:expandableTextView). Its layout holds a
 * TextView @id/expandable_text and an ImageButton @id/expand_collapse.
 */
public class ExpandableTextView extends com.ms.square.android.expandabletextview.ExpandableTextView {

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
