/*
 * false asks loadData to append, and the page number moves on inside the fragment's nextUrl.
 */
package com.calvovio.view.fragments;

import com.calvovio.view.ui.LoadMoreListView;

/**
 * End of the list: appends the next page.
 */
class HomeLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final HomeListFragment owner;

	HomeLoadMoreListener(HomeListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.loadData(false);
	}
}
