/*
 * Reads the box's listener when the click happens, not when the cell is bound, so a listener set
 * after bindImages still takes effect.
 */
package com.calvovio.view.ui.imagebox;

import android.view.View;

/**
 * Click on one cell of an image box: reports the cell's index to the box's listener.
 */
class ImageClickListener implements View.OnClickListener {
	final InterfaceGridlayout box;
	final int index;

	ImageClickListener(InterfaceGridlayout box, int index) {
		this.box = box;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		box.listener.onImageClick(index);
	}
}
