/*
 * Only passes the XML constructor through to the library button.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The fbutton library's flat button (info.hoang8f:fbutton).
 */
public class FButton extends info.hoang8f.widget.FButton {

	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
