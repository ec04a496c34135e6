/*
 * Calls onLoadMoreComplete at once, so the list leaves its loading state. linkList must exist by
 * the time the end is reached.
 */
package com.calvovio.view.fragments;

import com.calvovio.view.ui.LoadMoreListView;

/**
 * End of the link list: the links come in one reply, so there is nothing more to load.
 */
class LabelLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

	final LabelPagerFragment owner;

	LabelLoadMoreListener(LabelPagerFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onLoadMore() {
		owner.linkList.onLoadMoreComplete();
	}
}
