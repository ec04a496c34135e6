/*
 * One instance, created in MainActivity.onCreate, serves both bar buttons and tells them apart by
 * view id. A click on any other view falls to default and does nothing.
 */
package com.calvovio.activity;

import android.view.View;

import com.calvovio.sport.R;

/**
 * The bar's home and "me" buttons: each shows its area and hides the other.
 */
class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_btn:
			activity.showHome();
			break;
		case R.id.me_btn:
			activity.showMe();
			break;
		default:
			break;
		}
	}

}
