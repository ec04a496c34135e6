/*
 * Adapter image hook that forwards each request to CommentFragment.displayImage, which may hold it
 * until the fragment is visible.
 */
package com.calvovio.view.fragments;

import com.calvovio.adapter.CommentAdapter;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

class CommentImageListener implements CommentAdapter.CommentImageLoader {
	final CommentFragment owner;

	CommentImageListener(CommentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void load(ImageRequest task, RecyclingImageView view) {
		owner.displayImage(view, task);
	}
}
