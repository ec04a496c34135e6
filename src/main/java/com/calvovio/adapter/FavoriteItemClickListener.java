/*
 * Row click handler for favorites; it keeps its adapter but does nothing on click.
 */
package com.calvovio.adapter;

import android.view.View;

class FavoriteItemClickListener implements View.OnClickListener {
	final FavoriteAdapter adapter;

	FavoriteItemClickListener(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

	}

}
