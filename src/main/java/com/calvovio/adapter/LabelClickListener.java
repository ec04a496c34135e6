package com.calvovio.adapter;

import android.view.View;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Link;

/**
 * Opens MyWebViewActivity on the bound Link's url, taking the adapter's Context as the Context to
 * start from.
 */
class LabelClickListener implements View.OnClickListener {
	final LabelAdapter adapter;
	final Link item;

	LabelClickListener(LabelAdapter adapter, Link item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MyWebViewActivity.start(adapter.getContext(), item.url);
	}
}
