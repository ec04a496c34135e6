/*
 * FragmentPagerAdapter calls getItem only when a page has no fragment yet, and each call makes a
 * new fragment carrying the owner's current detailData. Position 0 also stores its fragment in
 * owner.commentFragment; any other position gives a label page.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The detail panel's two pages: comments (0) and labels (1), each for the goods under "key".
 * The comment page becomes the owner's commentFragment, so posted comments reach its list.
 */
class ImagePagerAdapter extends FragmentPagerAdapter {

	final ImageDetailFragment owner;

	ImagePagerAdapter(ImageDetailFragment fragment, FragmentManager fm) {
		super(fm);
		owner = fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// detailData is read when the page is created, so it must be set before the pager builds
		// its pages.
		args.putSerializable("key", owner.detailData);
		if (position == 0) {
			CommentFragment fragment = new CommentFragment();
			fragment.setArguments(args);
			owner.commentFragment = fragment;
			return fragment;
		}
		LabelPagerFragment fragment = new LabelPagerFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
