/*
 * Handles a tap on a card's share button. It turns on high-quality drawing cache for that card's
 * image container, then opens the share view built by the activity for the item, passing false to
 * openShare.
 */
package com.calvovio.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.calvovio.model.Goods;

class ShareClickListener implements View.OnClickListener {
	final HomeItemAdapter adapter;
	final HomeItemAdapter.ItemHolder holder;
	final Goods item;
	ShareClickListener(HomeItemAdapter adapter, HomeItemAdapter.ItemHolder holder, Goods item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		holder.imageContainer.setDrawingCacheEnabled(true);
		holder.imageContainer.setDrawingCacheQuality(FrameLayout.DRAWING_CACHE_QUALITY_HIGH);
		adapter.activity.shareToPlatforms(item).openShare(adapter.activity, false);
	}
}
