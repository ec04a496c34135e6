/*
 * Hosts a ViewPager whose adapter and page-change listener are built around this fragment, the
 * adapter using its child fragment manager. ProductDetailFragment drives it through
 * setCurrentIndex and addComment, and hands it the cover view through setRootView. Fields left
 * package-private are reachable from the helper classes in this package.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.Comment;
import com.calvovio.model.Goods;
import com.calvovio.model.Image;
import com.calvovio.sport.R;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;

/**
 * Pages between a product's comments (page 0) and labels (page 1). It reads the product from the
 * "key" argument, which ProductDetailFragment sets when it embeds this fragment.
 */
public class ImageDetailFragment extends BaseFragment {

	private ViewPager pager;
	View rootView;
	private android.support.v4.app.FragmentPagerAdapter pagerAdapter;
	CommentFragment commentFragment;

	private Image imageData;
	Goods detailData = null;

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return getMainActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// Read before super.onCreate so detailData is already set when the base class's
			// onCreate runs; it stays null without arguments.
			detailData = (Goods) args.getSerializable("key");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public RequestHelper getRequestHelper() {
		return getMainActivity().getCommonParams();
	}

	public MainActivity getMainActivity() {
		return (MainActivity) this.getActivity();
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return layoutInflater.inflate(R.layout.fg_img_detail, container, false);
	}

	@Override
	public void loadData() {
		// The adapter is created here, so pager must already have been found by findViews when
		// loadData runs.
		pagerAdapter = new ImagePagerAdapter(this, getChildFragmentManager());
		pager.setAdapter(pagerAdapter);

	}

	@Override
	protected void onViewReady(View parent) {
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
	}

	@Override
	public void bindListeners() {
	}

	@Override
	public void findViews(View parent) {
		pager = (ViewPager) parent.findViewById(R.id.imgdetail_pager);
		// A limit of 3 exceeds the two pages, so neither page is destroyed while the other is
		// shown.
		pager.setOffscreenPageLimit(3);

	}

	public void setCurrentIndex(int index) {
		// Index 0 selects comments and 1 selects labels, which is how ProductDetailFragment's prev
		// and next buttons call this.
		pager.setCurrentItem(index);
	}

	public int getCurrentIndex() {
		return pager.getCurrentItem();
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public void addComment(Comment c) {
		// Comments are dropped while commentFragment is null.
		if (commentFragment != null) {
			commentFragment.addComment(c);
		}
	}
	
	public Image getImageData() {
		return imageData;
	}

	public void setImageData(Image imageData) {
		this.imageData = imageData;
	}
}
