/*
 * Response handler for the like request: success does only what the base handler does, while
 * failure flips the item's liked flag back and calls setLikeState again, so a count shown as 12,
 * raised to 13 by the tap, returns to 12.
 */
package com.calvovio.adapter;

import com.hike.libary.http.TextResponseHandler;

import org.apache.http.Header;

class FavoriteCallback extends TextResponseHandler {
	final FavoriteClickListener parent;
	FavoriteCallback(FavoriteClickListener parent) {
		this.parent = parent;
	}
	// Request failed: revert the like state
	@Override
	public void onFailure(int code, Header[] headers, Throwable error,
			String content) {
		super.onFailure(code, headers, error, content);
		parent.item.liked = !parent.item.liked;
		parent.adapter.setLikeState(parent.item, parent.likeView, true);
	}
	
	@Override
	public void onSuccess(int code, String content) {
		super.onSuccess(code, content);
	}
}
