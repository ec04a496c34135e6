/*
 * Only the scroll position matters here; scroll state changes are ignored.
 */
package com.calvovio.view.fragments;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the top button once the first screen of items is scrolled past.
 */
class HomeScrollListener implements AbsListView.OnScrollListener {
	final HomeListFragment owner;

	HomeScrollListener(HomeListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with 8 rows visible, the button appears once the first visible row has index 9,
		// and it hides again when the list is scrolled back.
		owner.topButton.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
	}
}
