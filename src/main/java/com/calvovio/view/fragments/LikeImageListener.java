/*
 * Bridges FavoriteAdapter to the activity. The host is looked up on every load, so the fragment
 * must be attached to MainActivity whenever rows bind.
 */
package com.calvovio.view.fragments;

import com.calvovio.adapter.FavoriteAdapter;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

/**
 * Loads the like list's avatars through the host's image loader.
 */
class LikeImageListener implements FavoriteAdapter.FavoriteImageLoader {
	final ProductDetailFragment owner;

	LikeImageListener(ProductDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void load(ImageRequest request, RecyclingImageView view) {
		owner.getMainActivity().getImageLoader().loadImage(request, view);
	}
}
