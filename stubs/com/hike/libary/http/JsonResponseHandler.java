// Stands in for the com.hike.libary library: a handler that parses the reply off the main thread.
package com.hike.libary.http;

import org.apache.http.Header;

public abstract class JsonResponseHandler<T> extends BaseResponseHandler {

	protected abstract T parseResponse(String response) throws Throwable;

	public abstract void onSuccess(int statusCode, Header[] headers, String response, T data);

	public abstract void onFailure(int statusCode, Header[] headers, Throwable error,
			String response, T data);

	@Override
	Runnable handle(final int statusCode, final Header[] headers, final String body,
			Throwable error) {
		T parsed = null;
		if (error == null) {
			try {
				parsed = parseResponse(body);
			} catch (Throwable e) {
				error = e;
			}
		}
		final T data = parsed;
		final Throwable failure = error;
		return () -> {
			if (failure == null) {
				onSuccess(statusCode, headers, body, data);
			} else {
				onFailure(statusCode, headers, failure, body, data);
			}
		};
	}
}
