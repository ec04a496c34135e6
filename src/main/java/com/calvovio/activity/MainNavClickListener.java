package com.calvovio.activity;

import android.view.View;

import com.calvovio.sport.R;
import com.calvovio.view.fragments.SearchHomeFragment;

/**
 * Each click builds a new SearchHomeFragment and replaces whatever is in main_root.
 */
class MainNavClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainNavClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replaceFragment(new SearchHomeFragment(), R.id.main_root);
	}

}
