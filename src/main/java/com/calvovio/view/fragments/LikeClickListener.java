/*
 * The liked flag flips before the request, so onLikeClick draws the new state at once. The GET
 * then goes to the favorite URL for product.id, carrying the shared client's uid header.
 */
package com.calvovio.view.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.calvovio.util.ApiUrls;

/**
 * Like on the detail page. Signed in, it toggles the like, updates the count and sends the like;
 * LikeHandler reverts it on failure. Signed out, it opens the sign-in dialog.
 */
class LikeClickListener implements OnClickListener {

	final ProductDetailFragment fragment;

	LikeClickListener(ProductDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getMainActivity().getApp().getUser() != null) {
			// Example: liked false becomes true and the view updates before any reply. The same
			// URL serves both directions, because the server toggles the like.
			fragment.product.liked = !fragment.product.liked;
			fragment.onLikeClick();
			fragment.getMainActivity().getCommonParams().get(fragment.getMainActivity(),
					String.format(ApiUrls.getFavoriteAddUrl(), fragment.product.id),
					new LikeHandler(this));
		} else {
			UserHomeFragment.show(fragment.getMainActivity());
		}
	}

}
