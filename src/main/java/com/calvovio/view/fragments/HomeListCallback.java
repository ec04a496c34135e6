/*
 * Handles one goods-list page request for HomeListFragment. The body is parsed into Goods, and the
 * untyped callbacks cast it and forward it to the typed overloads. Success appends to the
 * fragment's items, clearing them first when reload is set. Failure rolls page back by one.
 * onFinish ends the load-more state, completes the pull-to-refresh and hides the progress bar if
 * there is one.
 */
package com.calvovio.view.fragments;

import java.util.ArrayList;

import org.apache.http.Header;

import android.view.View;

import com.calvovio.model.Goods;
import com.hike.libary.http.JsonResponseHandler;

class HomeListCallback extends JsonResponseHandler {
	final HomeListFragment owner;
	/**
	 * True for a refresh. The existing items are cleared, but only after a non-empty page has
	 * arrived.
	 */
	final boolean reload;

	HomeListCallback(HomeListFragment owner, boolean reload) {
		this.owner = owner;
		this.reload = reload;
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse,
			ArrayList<Goods> goodsList) {
		// The failed page is asked for again on the next load.
		owner.page--;
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString, ArrayList<Goods> goodsList) {
		// A null or empty page sets the list view's tag to "false" and leaves the current items in
		// place, even on reload.
		if (goodsList == null || goodsList.size() == 0) {
			owner.listView.setTag("false");
			return;
		}
		if (reload) {
			owner.items.clear();
		}
		owner.items.addAll(goodsList);
		owner.adapter.notifyDataSetChanged();
	}

	protected ArrayList<Goods> parseHome(String data) throws Throwable {
		return Goods.parseGoodsList(data);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString, Object responseObj) {
		this.onSuccess(statusCode, headers, responseString, (ArrayList<Goods>) responseObj);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String errorResponse, Object responseObj) {
		this.onFailure(statusCode, headers, throwable, errorResponse, (ArrayList<Goods>) responseObj);
	}

	@Override
	protected Object parseResponse(String content) throws Throwable {
		return this.parseHome(content);
	}

	@Override
	public void onFinish() {
		owner.listView.onLoadMoreComplete();
		owner.refreshView.onRefreshComplete();
		if (owner.progressBar != null)
			owner.progressBar.setVisibility(View.GONE);
		super.onFinish();
	}
}
