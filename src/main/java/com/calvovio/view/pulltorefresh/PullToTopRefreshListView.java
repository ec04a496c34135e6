/*
 * Puts a LoadMoreListView, built in code, inside a swipe-to-refresh container, so one view offers
 * both pull-down refresh and load-more, with the list reached through getRefreshableView.
 */
package com.calvovio.view.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.calvovio.view.ui.LoadMoreListView;

/**
 * A LoadMoreListView inside support-v4's SwipeRefreshLayout: pulling the list down at its top
 * calls the OnRefreshListener; onRefreshComplete() hides the spinner.
 */
public class PullToTopRefreshListView extends SwipeRefreshLayout {

	private final LoadMoreListView listView;

	public PullToTopRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The list gets only the context and not attrs, so XML attributes on this tag style the
		// container, not the list.
		listView = new LoadMoreListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public LoadMoreListView getRefreshableView() {
		return listView;
	}

	public void onRefreshComplete() {
		// Must be called after each refresh, or the spinner stays on screen.
		setRefreshing(false);
	}
}
