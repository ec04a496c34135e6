/*
 * On a tap on an added image view, forwards the image index and the adapter's item at the stored
 * position. The item is looked up at click time, and nothing happens while no listener is set or
 * the list is empty.
 */
package com.calvovio.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final HomeItemAdapter adapter;
	final int index;
	final int position;
	ImageClickListener(HomeItemAdapter adapter, int index, int position) {
		this.adapter = adapter;
		this.index = index;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.itemListener != null && adapter.getCount() != 0)
		{
			adapter.itemListener.onItemClick(index, adapter.getItem(position));
		}
	}
}
