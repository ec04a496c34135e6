/*
 * Row click handler for comments; it keeps its adapter but does nothing on click.
 */
package com.calvovio.adapter;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
	final CommentAdapter adapter;

	CommentItemClickListener(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
