/*
 * Drives page setup from the framework's onCreateView, storing the context and inflater first so
 * every hook can use them. Because of the order, loadData runs after findViews and may fill the
 * views it found, and listeners are bound only after the first load has started.
 * MainActivity.onBackPressed asks the top page's onBackPressed before closing it.
 */
package com.calvovio.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;

/**
 * Template for the app's pages: the view comes from onCreateView(inflater, container), then the
 * hooks run in the order findViews, loadData, bindListeners, onViewReady.
 */
public abstract class BaseFragment extends Fragment {
	protected Context context;
	protected LayoutInflater layoutInflater;

	public abstract AbstractFragmentActivity getHostActivity();

	public abstract RequestHelper getRequestHelper();

	public abstract String getPageName();

	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

	public abstract void findViews(View view);

	public abstract void loadData();

	public abstract void bindListeners();

	protected abstract void onViewReady(View view);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		layoutInflater = inflater;
		View view = onCreateView(inflater, container);
		findViews(view);
		loadData();
		bindListeners();
		onViewReady(view);
		return view;
	}

	/**
	 * Back on this page: true lets the host close the page, false means the page handled it.
	 */
	public boolean onBackPressed() {
		// By default every page closes on back; a subclass returns false to keep itself open.
		return true;
	}
}
