/*
 * Handles the reply to a comment post from ProductDetailFragment. On success it clears the comment
 * box, reports the outcome, and hands the parsed comment to the embedded image fragment.
 */
package com.calvovio.view.fragments;

import android.util.Log;
import android.widget.Toast;

import com.calvovio.model.ApiResponse;
import com.calvovio.model.Comment;
import com.hike.libary.http.TextResponseHandler;

import org.apache.http.Header;

class CommentPostHandler extends TextResponseHandler {

	final ProductDetailFragment owner;

	CommentPostHandler(ProductDetailFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onFailure(int statusCode, Throwable error) {
		super.onFailure(statusCode, error);
		Log.i("post comment failure", "statusCode" + statusCode);
		error.printStackTrace();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse) {
		super.onSuccess(statusCode, headers, rawJsonResponse);
		// The box is cleared before parsing, so the typed text is gone even when the reply turns
		// out to be an error.
		owner.commentEdit.setText("");
		try {

			ApiResponse r = ApiResponse
					.parseResponse(rawJsonResponse);
			if (r != null) {
				if (!r.isSuccess()) {
					// A parsed but unsuccessful reply opens UserHomeFragment and adds no comment.
					UserHomeFragment.show(owner.getMainActivity());
					return;
				}
				Toast.makeText(owner.getMainActivity(), r.msg, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(owner.getMainActivity(), "评论失败", Toast.LENGTH_SHORT)
						.show();
				return;
			}

			// The same raw JSON is parsed twice, once as ApiResponse for the status and once as
			// Comment for the new entry; any exception is printed and dropped.
			Comment comment = Comment.parseComment(rawJsonResponse);

			owner.imageFragment.addComment(comment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
