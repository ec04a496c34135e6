/*
 * Parses a login response body into a User. On success it stores the user on the app object, saves
 * its uid and ucode to preferences, then notifies the optional callback. On failure only the raw
 * response text reaches the callback.
 */
package com.calvovio.activity;

import com.calvovio.model.User;
import com.hike.libary.http.JsonResponseHandler;
import com.hike.libary.storage.PreferenceStore;

import org.apache.http.Header;

class UserResponseHandler extends JsonResponseHandler<User> {

	final AbstractActivity activity;
	final AbstractActivity.ResultCallback callback;

	UserResponseHandler(AbstractActivity activity, AbstractActivity.ResultCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected User parseResponse(String responseBody) throws Throwable {
		return User.parseLogin(responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable e,
			String responseString, User user) {
		if (callback != null) {
			callback.onFailure(responseString);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString, User user) {
		// The user is stored and persisted before the callback runs, so the callback already sees
		// the saved state.
		activity.getApp().setUser(user);
		PreferenceStore.getInstance().save(activity, "uid", user.uid);
		PreferenceStore.getInstance().save(activity, "ucode", user.ucode);
		if (callback != null) {
			callback.onSuccess(user);
		}
	}

}
