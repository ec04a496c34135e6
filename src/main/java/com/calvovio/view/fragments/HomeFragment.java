/*
 * Home screen with a tab strip over a ViewPager of two feed fragments. loadData sets a 4 dp page
 * margin, attaches a HomePagerAdapter built on the child fragment manager, binds the tab strip to
 * the pager, and applies titleColor as the indicator color. The tab count and titles come from
 * tabTitles, and getItem maps position 0 to CenterFeedFragment and position 1 to
 * SearchFeedFragment. titleColor holds a color resource id, which onSaveInstanceState stores under
 * "currentColor".
 */
package com.calvovio.view.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.calvovio.view.ui.PagerSlidingTabStrip;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;

public class HomeFragment extends BaseFragment {
	protected static final int DEFAULT_LIMIT = 50;
	/**
	 * The tab count and titles come from this array, so getItem(int) must return a fragment for every
	 * index in it.
	 */
	private static final String[] tabTitles = new String[] { "FMS最新", "FMS推荐" };
	private PagerSlidingTabStrip tabStrip;
	private ViewPager pager;
	private HomePagerAdapter pagerAdapter;
	private final Drawable placeholderIcon = null;
	private Button actionButton;
	private EditText searchBox;
	private int titleColor = R.color.title_bg;

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return this.getMainActivity();
	}
	
	@Override
	public RequestHelper getRequestHelper() {
		return getMainActivity().getCommonParams();
	}
	
	public MainActivity getMainActivity() {
		return ((MainActivity) getActivity());
	}

	@Override
	public String getPageName() {
		return null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return layoutInflater.inflate(R.layout.fg_home, container, false);
	}

	@Override
	public void loadData() {
		// 4 dp is converted to pixels with the display density; at a density of 2.0 that is 8 px.
		int pageMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMargin);
		// The child fragment manager is used because the tab pages are nested inside this
		// fragment.
		pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
		pager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(pager);
		setIndicatorColor(titleColor);
	}

	private void setIndicatorColor(int resourceId) {
		tabStrip.setIndicatorColorResource(resourceId);
		tabStrip.setPositionTag("homePosition");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		}
		// Records the resource id last applied, so onSaveInstanceState stores it.
		titleColor = resourceId;
	}

	public void onColorTagClick(View v) {
		// The clicked view's tag must be a string Color.parseColor accepts, such as "#FF0000", or
		// parseColor throws IllegalArgumentException. A color set here does not update titleColor.
		String colorStr = v.getTag().toString();
		tabStrip.setIndicatorColor(Color.parseColor(colorStr));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the resource id, not a resolved color value.
		outState.putInt("currentColor", titleColor);
	}

	@Override
	protected void onViewReady(View view) {

	}

	@Override
	public void bindListeners() {

	}

	public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public HomePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE tells the ViewPager that every current page is gone whenever the
			// adapter reports a data change, so pages are rebuilt rather than kept in place.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}

		@Override
		public Fragment getItem(int position) {
			// Every call creates a new fragment. Both page classes are HomeListFragment subtypes,
			// and any position other than 0 or 1 yields null.
			HomeListFragment fr = null;
			switch (position) {
			case 0:
				fr = new CenterFeedFragment();
				break;
			case 1:
				fr = new SearchFeedFragment();
				break;
			default:
				fr = null;
			}
			return fr;
		}
	}

	@Override
	public void findViews(View content) {
		tabStrip = (PagerSlidingTabStrip) content.findViewById(R.id.tabs);
		pager = (ViewPager) content.findViewById(R.id.pager);
		// Up to three pages on each side stay attached, which covers both tabs.
		pager.setOffscreenPageLimit(3);
	}
}
