// Stands in for the com.hike.libary library: a handler that gets the reply as text.
package com.hike.libary.http;

import org.apache.http.Header;

public class TextResponseHandler extends BaseResponseHandler {

	public void onSuccess(int statusCode, Header[] headers, String response) {
		onSuccess(statusCode, response);
	}

	public void onSuccess(int statusCode, String response) {
	}

	public void onFailure(int statusCode, Header[] headers, Throwable error, String response) {
		onFailure(statusCode, error);
	}

	public void onFailure(int statusCode, Throwable error) {
	}

	@Override
	Runnable handle(final int statusCode, final Header[] headers, final String body,
			final Throwable error) {
		return () -> {
			if (error == null) {
				onSuccess(statusCode, headers, body);
			} else {
				onFailure(statusCode, headers, error, body);
			}
		};
	}
}
