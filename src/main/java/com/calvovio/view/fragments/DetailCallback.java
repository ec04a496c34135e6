/*
 * Handles the category-list response for DetailFragment. Parsing first reads banners from the same
 * body and passes them to the fragment's loadBanner, then parses the categories. On success the
 * fragment's items are replaced, and a new CategoryAdapter is built and set on the grid along with
 * the item click listener. onFinish hides the progress bar.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.calvovio.adapter.CategoryAdapter;
import com.calvovio.model.Banner;
import com.calvovio.model.Category;
import com.calvovio.sport.R;
import com.hike.libary.http.JsonResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

class DetailCallback extends JsonResponseHandler {
	final DetailFragment owner;

	DetailCallback(DetailFragment owner) {
		this.owner = owner;
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse,
			ArrayList<Category> categories) {
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString,
			ArrayList<Category> categories) {
		// Clearing before adding means a repeated load replaces the categories rather than
		// appending them.
		owner.items.clear();
		owner.items.addAll(categories);
		owner.adapter = new CategoryAdapter(owner.getHostActivity(), R.layout.detail_grid_item, owner.items);
		owner.gridView.setAdapter(owner.adapter);
		owner.gridView.setOnItemClickListener(owner);
	}

	protected ArrayList<Category> parseDetail(String data) throws Throwable {
		// Any exception from banner parsing or loadBanner is swallowed, so the categories are
		// still parsed and returned.
		try {
			ArrayList<Banner> items = Banner.parseBannerList(data);
			owner.loadBanner(items);
		} catch (Exception ex) {
		}
		return Category.parseTypeList(data);
	}

	@Override
	public void onFinish() {
		owner.progressBar.setVisibility(View.GONE);
		super.onFinish();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString,
			Object responseObj) {
		onSuccess(statusCode, headers, responseString, (ArrayList<Category>) responseObj);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String errorResponse, Object responseObj) {
		onFailure(statusCode, headers, throwable, errorResponse, (ArrayList<Category>) responseObj);
	}

	@Override
	protected Object parseResponse(String content) throws Throwable {
		return parseDetail(content);
	}
}
