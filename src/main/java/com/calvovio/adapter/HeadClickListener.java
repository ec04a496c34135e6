/*
 * Click listener set on every HeadAdapter cell; it keeps a reference to that adapter.
 */
package com.calvovio.adapter;

import android.view.View;

class HeadClickListener implements View.OnClickListener {
	final HeadAdapter adapter;
	HeadClickListener(HeadAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
	}
}
