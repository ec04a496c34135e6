/*
 * Forwards a tap inside an image box to the item listener, if one is set. It passes the tapped
 * image index as the first argument, together with the item captured at bind time.
 */
package com.calvovio.adapter;

import com.calvovio.model.Goods;
import com.calvovio.view.ui.imagebox.ImageBoxView;

class ImageBoxClickListener implements ImageBoxView.ImageBoxListener {
	final HomeItemAdapter adapter;
	final Goods item;
	ImageBoxClickListener(HomeItemAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onImageClick(int index)
	{
		if(adapter.itemListener != null)
		{
			adapter.itemListener.onItemClick(index, item);
		}
	}
}
