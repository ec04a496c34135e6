/*
 * page is reset first because nextUrl reads it and then increments it; passing true makes loadData
 * replace the items.
 */
package com.calvovio.view.fragments;

import com.calvovio.view.pulltorefresh.PullToTopRefreshListView;

/**
 * Pull-down: loads page 1 again and replaces the items.
 */
class HomeRefreshListener implements PullToTopRefreshListView.OnRefreshListener {
	final HomeListFragment owner;

	HomeRefreshListener(HomeListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.page = 1;
		owner.loadData(true);
	}
}
