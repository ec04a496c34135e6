/*
 * Opens the card's own item URL in the in-app web view activity when the card's link row is
 * tapped.
 */
package com.calvovio.adapter;

import android.view.View;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Goods;

class WebLinkClickListener implements View.OnClickListener {
	final HomeItemAdapter adapter;
	final Goods item;
	WebLinkClickListener(HomeItemAdapter adapter, Goods item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MyWebViewActivity.start(adapter.activity, item.url);
	}
}
