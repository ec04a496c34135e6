/*
 * Forwards a tap on a card's image container to the item listener, looking up the item at the
 * stored position when the tap happens.
 */
package com.calvovio.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
	final HomeItemAdapter adapter;
	final int position;
	PositionClickListener(HomeItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if(adapter.itemListener != null)
		{
			adapter.itemListener.onItemClick(position, adapter.getItem(position));
		}
	}
}
