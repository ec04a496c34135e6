/*
 * Only passes the XML constructor through to the library image view.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The roundedimageview library's image view (com.makeramen:roundedimageview).
 */
public class RoundedImageView extends com.makeramen.RoundedImageView {

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
