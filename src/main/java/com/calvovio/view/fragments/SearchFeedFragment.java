/*
 * Pages the same way as CenterFeedFragment: it formats the current page, then advances page by
 * one.
 */
package com.calvovio.view.fragments;

import com.calvovio.util.ApiUrls;

/**
 * The home tab with the recommended goods.
 */
public class SearchFeedFragment extends HomeListFragment {

	@Override
	public String nextUrl() {
		return String.format(ApiUrls.getRecommendUrl(), page++);
	}
}
