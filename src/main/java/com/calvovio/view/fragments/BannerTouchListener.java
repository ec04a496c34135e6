/*
 * Shares touched and currentIndex with DetailHandler: while touched is true, the handler skips its
 * turn. On release, currentIndex is synced to the page the user swiped to.
 */
package com.calvovio.view.fragments;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the auto-advance while a finger is on the banner; the pager still gets the touch.
 */
class BannerTouchListener implements View.OnTouchListener {
	final DetailFragment owner;

	BannerTouchListener(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			owner.touched = true;
			break;
		// Up, cancel and every other action all count as a release.
		default:
			// The advance goes on from the page shown when the finger lifts.
			owner.currentIndex.set(owner.bannerPager.getCurrentItem());
			owner.touched = false;
			break;
		}
		return false;
	}
}
