/*
 * Click handler for one banner image that opens MyWebViewActivity on the banner's jumpUrl, started
 * from the owning DetailFragment's host activity.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Banner;

class BannerClickListener implements View.OnClickListener {
	final DetailFragment owner;
	final Banner banner;

	BannerClickListener(DetailFragment owner, Banner banner) {
		this.owner = owner;
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		MyWebViewActivity.start(owner.getHostActivity(), banner.jumpUrl);
	}
}
