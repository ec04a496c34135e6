/*
 * Each call returns the current page's URL and then moves page on by one.
 */
package com.calvovio.view.fragments;

import com.calvovio.util.ApiUrls;

/**
 * The home tab with the latest goods.
 */
public class CenterFeedFragment extends HomeListFragment {

	@Override
	public String nextUrl() {
		return String.format(ApiUrls.getHomeUrl(), page++);
	}
}
