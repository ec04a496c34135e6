/*
 * Handles the reply to a like toggle started by LikeClickListener, reaching the detail fragment
 * through the listener's fragment field. A success adds the returned user to the fragment's
 * likeUsers list and refreshes likeAdapter; a failure flips product.liked back.
 */
package com.calvovio.view.fragments;

import com.calvovio.model.User;
import com.hike.libary.http.JsonResponseHandler;

import org.apache.http.Header;

class LikeHandler extends JsonResponseHandler {

	final LikeClickListener owner;

	LikeHandler(LikeClickListener listener) {
		super();
		owner = listener;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response,
			Object data) {
		onLikeSuccess(statusCode, headers, response, (User) data);
	}

	@Override
	public void onFailure(int status, Header[] headers, Throwable error,
			String content, Object data) {
		onLikeFailure(status, headers, error, content, (User) data);
	}

	@Override
	protected Object parseResponse(String rawJsonData) throws Throwable {
		return parseLike(rawJsonData);
	}

	public void onLikeFailure(int status, Header[] headers, Throwable error,
			String content, User data) {
		// revert last action
		owner.fragment.product.liked = !owner.fragment.product.liked;

		// The liked flag is reverted either way. The view is redrawn only when isDetached() is false.
		if (!owner.fragment.isDetached()) {
			// Example: a like had set liked to true and the count from 12 to 13; failure sets
			// liked back to false, and onLikeClick then shows 12 with the unliked icon.
			owner.fragment.onLikeClick();
		}
	}

	public void onLikeSuccess(int statusCode, Header[] headers, String response,
			User data) {
		if (data != null) {
			owner.fragment.likeUsers.add(data);
			owner.fragment.likeAdapter.notifyDataSetChanged();
		}
	}

	protected User parseLike(String rawJsonData) throws Throwable {
		System.out.println("like" + rawJsonData);
		return User.parseUser(rawJsonData);
	}
}
