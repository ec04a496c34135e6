package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovio.adapter.HomeItemAdapter;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

/**
 * Opens ProductDetailFragment with the goods item under "key2". Tag and link-row clicks also pass
 * "key1": 0 for the tags, 1 for the link row.
 */
class HomeItemHandler implements HomeItemAdapter.OnItemActionListener {

	final HomeListFragment owner;

	HomeItemHandler(HomeListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onTitleClick(int position, Goods item, TextView heart) {

	}

	@Override
	public void onLikeClick(int position, Goods item, TextView heart) {

	}

	@Override
	public void onLinkLayoutClick(int position, Goods item, LinearLayout header) {
		Bundle args = new Bundle();
		args.putInt(ProductDetailFragment.EXTRA_POSITION_KEY, 1);
		args.putSerializable(ProductDetailFragment.EXTRA_DATA_KEY, item);
		Fragment fragment = new ProductDetailFragment();
		fragment.setArguments(args);
		owner.getMainActivity().addFragment(fragment, R.id.main_root);
	}

	@Override
	public void onTagsClick(int position, Goods item, LinearLayout header) {
		Bundle args = new Bundle();
		args.putInt(ProductDetailFragment.EXTRA_POSITION_KEY, 0);
		args.putSerializable(ProductDetailFragment.EXTRA_DATA_KEY, item);
		Fragment fragment = new ProductDetailFragment();
		fragment.setArguments(args);
		owner.getMainActivity().addFragment(fragment, R.id.main_root);
	}
	
	/**
	 * No EXTRA_POSITION_KEY argument is passed here, unlike the tag and link-row clicks.
	 */
	@Override
	public void onItemClick(int position, Goods item) {
		Bundle args = new Bundle();
		args.putSerializable(ProductDetailFragment.EXTRA_DATA_KEY, item);
		Fragment fragment = new ProductDetailFragment();
		fragment.setArguments(args);
		owner.getMainActivity().showFragment(fragment);
	}

	/**
	 * Goes through the fragment so the load can be deferred while getUserVisibleHint() is false.
	 */
	@Override
	public void loadImage(ImageRequest task, RecyclingImageView view) {
		owner.displayImage(view, task);
	}

	@Override
	public void onItemViewClick(int position, Goods item, View convertView) {
		Bundle args = new Bundle();
		args.putSerializable(ProductDetailFragment.EXTRA_DATA_KEY, item);
		Fragment fragment = new ProductDetailFragment();
		fragment.setArguments(args);
		owner.getMainActivity().showFragment(fragment);
	}
}
