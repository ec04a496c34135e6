/*
 * Handles its own scroll events: it registers itself as the ListView's scroll listener, keeps any
 * outside listener to forward events to, and fires the load-more callback when the last row comes
 * into view. The loading flag is the only guard against repeated calls, so the owner must call
 * onLoadMoreComplete after every load, including one that failed.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that calls its OnLoadMoreListener once the last row is shown, and again only after
 * onLoadMoreComplete(). A scroll listener set on it still gets every scroll event.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private OnScrollListener onScrollListener;
	private OnLoadMoreListener onLoadMoreListener;
	private boolean loading;

	public LoadMoreListView(Context context) {
		super(context);
		// Goes through super because the override below only stores the listener; without this
		// call no scroll events would arrive at all.
		super.setOnScrollListener(this);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// Does not register with ListView; the listener is stored and then called from this
		// class's own callbacks.
		this.onScrollListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		this.onLoadMoreListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Example: first 5, visible 5, total 10 gives 10 >= 10, so it fires. An empty list reports
		// 0 visible, so it never fires there.
		if (onLoadMoreListener != null && !loading && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			// Set before the callback, so a scroll event during onLoadMore cannot start a second
			// load.
			loading = true;
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void onLoadMoreComplete() {
		loading = false;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}
}
