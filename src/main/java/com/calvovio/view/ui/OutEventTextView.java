/*
 * Plain TextView subclass with only the XML constructor.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView used as a button.
 */
public class OutEventTextView extends TextView {

	public OutEventTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
