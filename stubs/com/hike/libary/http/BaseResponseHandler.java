// Stands in for the com.hike.libary library: the handler type that RequestHelper dispatches to.
package com.hike.libary.http;

import org.apache.http.Header;

public abstract class BaseResponseHandler {

	/**
	 * Runs off the main thread once the request is over (error is null on a 2xx reply) and returns
	 * the callbacks to run on the main thread.
	 */
	abstract Runnable handle(int statusCode, Header[] headers, String body, Throwable error);

	public void onFinish() {
	}
}
