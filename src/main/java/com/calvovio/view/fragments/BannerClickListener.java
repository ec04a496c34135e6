package com.calvovio.view.fragments;

import android.view.View;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Banner;

/**
 * Opens the banner's jumpUrl in MyWebViewActivity.
 */
class BannerClickListener implements View.OnClickListener {
	final DetailFragment owner;
	final Banner article;

	BannerClickListener(DetailFragment owner, Banner article) {
		this.owner = owner;
		this.article = article;
	}

	@Override
	public void onClick(View v) {
		MyWebViewActivity.start(owner.getHostActivity(), article.jumpUrl);
	}
}
