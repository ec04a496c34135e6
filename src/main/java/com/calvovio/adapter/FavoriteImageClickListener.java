/*
 * Opens a profile fragment for a listed user. The User itself goes into the arguments under "key",
 * the same key the comment avatar listener uses, and the fragment is added over main_root.
 */
package com.calvovio.adapter;

import android.os.Bundle;
import android.view.View;

import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.view.fragments.OtherCenterFragment;

class FavoriteImageClickListener implements View.OnClickListener {
	final FavoriteAdapter adapter;
	final User item;

	FavoriteImageClickListener(FavoriteAdapter adapter, User item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		OtherCenterFragment fg = new OtherCenterFragment();
		Bundle args = new Bundle();
		args.putSerializable("key", item);
		fg.setArguments(args);
		adapter.activity.addFragment(fg, R.id.main_root);
	}
}
