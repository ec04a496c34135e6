/*
 * A handler runs messages on the looper of the thread it was made on, so setCurrentItem happens
 * there. AutoScrollRunnable only updates currentIndex.
 */
package com.calvovio.view.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the banner to currentIndex each time AutoScrollRunnable posts, unless the banner is touched.
 */
class DetailHandler extends Handler {
	final DetailFragment owner;

	DetailHandler(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!owner.touched) {
			owner.bannerPager.setCurrentItem(owner.currentIndex.get());
		}
	}
}
