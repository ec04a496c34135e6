/*
 * Parses the product detail reply into an ItemDetail and, while the label fragment is attached,
 * fills its tag layout from the labels and its link list from the links. parseResponse feeds
 * parseLabels, and the generic success and failure callbacks cast their data to ItemDetail before
 * forwarding.
 */
package com.calvovio.view.fragments;

import com.calvovio.adapter.LabelAdapter;
import com.calvovio.model.ItemDetail;
import com.calvovio.sport.R;
import com.hike.libary.http.JsonResponseHandler;

import org.apache.http.Header;

class LabelHandler extends JsonResponseHandler {

	final LabelPagerFragment owner;

	LabelHandler(LabelPagerFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response,
			Object data) {
		// The cast holds because parseResponse only returns what ItemDetail.parseDetail gives, an
		// ItemDetail or null.
		onDetailSuccess(statusCode, headers, response, (ItemDetail) data);
	}

	@Override
	public void onFailure(int status, Header[] headers, Throwable error,
			String content, Object data) {
		onDetailFailure(status, headers, error, content, (ItemDetail) data);
	}

	@Override
	protected Object parseResponse(String rawJsonData) throws Throwable {
		return parseLabels(rawJsonData);
	}

	public void onDetailFailure(int status, Header[] headers, Throwable error,
			String content, ItemDetail data) {
	}

	public void onDetailSuccess(int statusCode, Header[] headers, String response,
			ItemDetail data) {
		// Skipped when owner.isDetached() is true. data must not be null here. Each reply replaces the
		// previous adapter with a new one.
		if (!owner.isDetached()) {
			owner.addTags(owner.tagLayout, data.labels);
			owner.linkAdapter = new LabelAdapter(owner.context,
					R.layout.fg_label_item, data.links);
			owner.linkList.setAdapter(owner.linkAdapter);
		}
	}

	protected ItemDetail parseLabels(String rawJsonData)
			throws Throwable {
		System.out.println(rawJsonData);
		return ItemDetail.parseDetail(rawJsonData);
	}
}
