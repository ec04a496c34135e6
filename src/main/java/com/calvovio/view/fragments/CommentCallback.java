/*
 * Handles the response to one comment-page request for CommentFragment. The body is parsed into a
 * Comment list, and the untyped callbacks cast it back and forward it to the typed overloads. A
 * non-empty page is appended to the fragment's list, and the load-more state ends when the request
 * finishes.
 */
package com.calvovio.view.fragments;

import java.util.ArrayList;

import org.apache.http.Header;

import com.calvovio.model.Comment;
import com.hike.libary.http.JsonResponseHandler;

class CommentCallback extends JsonResponseHandler {
	final CommentFragment owner;

	CommentCallback(CommentFragment owner) {
		this.owner = owner;
	}

	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse,
			ArrayList<Comment> comments) {
	}

	public void onSuccess(int statusCode, Header[] headers, String responseString,
			ArrayList<Comment> comments) {
		// A null or empty page sets the list view's tag to "false" and returns before page is
		// incremented.
		if (comments == null || comments.size() == 0) {
			owner.listView.setTag("false");
			return;
		}
		// page advances only after a non-empty result, so the next load-more asks for the page
		// after this one.
		owner.page ++;
		owner.comments.addAll(comments);
		owner.adapter.notifyDataSetChanged();
	}

	protected ArrayList<Comment> parseComments(String data) throws Throwable {
		return Comment.parseCommentList(data);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString,
			Object responseObj) {
		this.onSuccess(statusCode, headers, responseString, (ArrayList<Comment>) responseObj);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String errorResponse, Object responseObj) {
		this.onFailure(statusCode, headers, throwable, errorResponse, (ArrayList<Comment>) responseObj);
	}

	@Override
	protected Object parseResponse(String content) throws Throwable {
		return this.parseComments(content);
	}
	
	@Override
	public void onFinish() {
		// The list view's load-more state is ended before the library's own finish handling runs.
		owner.listView.onLoadMoreComplete();
		super.onFinish();
	}
	
}
