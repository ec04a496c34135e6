/*
 * Each cell gets its own instance with a fixed position and add flag. onClick sends the tap to
 * onAddClick or onImageClick by the flag alone, without looking at the view.
 */
package com.calvovio.adapter;

import android.view.View;

/**
 * Reports a tap on an upload cell: the add cell or a picked image, with its position.
 */
class UploadClickListener implements View.OnClickListener {
	final UploadGridAdapter.UploadActionListener listener;
	final int position;
	final boolean add;
	UploadClickListener(UploadGridAdapter.UploadActionListener listener, int position, boolean add) {
		this.listener = listener;
		this.position = position;
		this.add = add;
	}

	@Override
	public void onClick(View v) {
		if (add) {
			listener.onAddClick(position);
		} else {
			listener.onImageClick(position);
		}
	}
}
