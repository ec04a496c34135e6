/*
 * Click handler tied to one HomeListFragment; it reads the fragment's listView on every click, so
 * the list must exist by then.
 */
package com.calvovio.view.fragments;

import android.view.View;

/**
 * The top button: scrolls the list back to its first item.
 */
class TopButtonClickListener implements View.OnClickListener {
	final HomeListFragment owner;

	TopButtonClickListener(HomeListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listView.setSelection(0);
	}
}
