/*
 * Handles a tap on a card's like view, but only when the adapter has an item listener. It notifies
 * that listener, flips the liked flag at once and redraws the icon and count, then sends the
 * request. FavoriteCallback undoes the flip if that request fails, so the shown state runs ahead
 * of the server.
 */
package com.calvovio.adapter;

import android.view.View;
import android.widget.TextView;

import com.calvovio.model.Goods;
import com.calvovio.util.ApiUrls;

class FavoriteClickListener implements View.OnClickListener {
	final HomeItemAdapter adapter;
	final int position;
	final HomeItemAdapter.ItemHolder holder;
	final Goods item;
	final TextView likeView;
	FavoriteClickListener(HomeItemAdapter adapter, int position,
			HomeItemAdapter.ItemHolder holder, Goods item, TextView likeView) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
		this.item = item;
		this.likeView = likeView;
	}

	@Override
	public void onClick(View v) {
		if(adapter.itemListener != null)
		{
			adapter.itemListener.onLikeClick(position, adapter.getItem(position), holder.likeView);
			item.liked = !item.liked;
			adapter.setLikeState(item, likeView, true);
			// String.format fills the template from ApiUrls with the item's id.
			String url = String.format(ApiUrls.getFavoriteAddUrl(), item.id);
			adapter.activity.getCommonParams().get(adapter.activity, url, new FavoriteCallback(this));
		}
	}
}
