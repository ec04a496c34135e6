package com.calvovio.activity;

import android.view.View;

import com.calvovio.sport.R;
import com.calvovio.view.fragments.DetailFragment;

/**
 * Each click builds a new DetailFragment (the category page), replaces whatever is in main_root
 * and shows the home area.
 */
class MainNavClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainNavClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replaceFragment(new DetailFragment(), R.id.main_root);
		activity.showArea(R.id.main_root, R.id.person_lay);
	}

}
