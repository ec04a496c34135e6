/*
 * Reads owner.page at the moment the list reaches its end, so the page requested is whatever
 * CommentFragment holds then.
 */
package com.calvovio.view.fragments;

import com.calvovio.view.ui.LoadMoreListView;

/**
 * End of the comment list: loads the next page.
 */
class CommentLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
	final CommentFragment owner;

	CommentLoadMoreListener(CommentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
		owner.loadPage(owner.page);
	}
}
