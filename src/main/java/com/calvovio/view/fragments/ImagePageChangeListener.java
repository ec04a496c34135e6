/*
 * All three callbacks are empty, so page changes have no effect beyond the pager itself. owner is
 * stored but not read in this class.
 */
package com.calvovio.view.fragments;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the comment/label pager; nothing reacts to them.
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageDetailFragment owner;

	ImagePageChangeListener(ImageDetailFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
