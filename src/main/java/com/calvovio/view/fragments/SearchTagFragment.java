/*
 * Reuses HomeListFragment's list handling with its own layout, which adds a title.
 */
package com.calvovio.view.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.sport.R;

/**
 * Goods of the Category passed under "key", titled with the "title_name" argument.
 */
public class SearchTagFragment extends HomeListFragment {
	private TextView titleText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return layoutInflater.inflate(R.layout.fg_search_tag, container, false);
	}

	@Override
	public void findViews(View content) {
		// super.findViews runs first, so the parent still finds its own views in this layout.
		super.findViews(content);
		titleText = (TextView) content.findViewById(R.id.title_txt);
	}

	@Override
	protected void onViewReady(View view) {
		// The title is set in onViewReady, the last hook, when titleText has already been found.
		titleText.setText(getArguments().getString("title_name"));
	}
}
