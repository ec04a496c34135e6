/*
 * Gives the app's activities two services on top of the library's fragment activity. getApp
 * reaches the per-process App state through SportApplication. login posts an empty body to the
 * login URL and hands the reply to UserResponseHandler.
 */
package com.calvovio.activity;

import com.calvovio.model.User;
import com.calvovio.util.ApiUrls;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestParams;

/**
 * Base of the app's activities: reaches the application and logs a user in.
 */
public abstract class AbstractActivity extends AbstractFragmentActivity {

	/**
	 * Told the outcome of a login, after UserResponseHandler has stored the user.
	 */
	public interface ResultCallback {
		void onSuccess(User user);

		void onFailure(String msg);
	}

	public App getApp() {
		return ((SportApplication) getApplication()).app;
	}

	/**
	 * Sends uid as the "uid" header, which the shared client keeps for all later requests. The
	 * callback may be null.
	 */
	public void login(String uid, ResultCallback callback) {
		// The header is set before the post, so the login request itself already carries the uid.
		getCommonParams().addHeader("uid", uid);
		getCommonParams().post(this, ApiUrls.getLoginUrl(), new RequestParams(),
				new UserResponseHandler(this, callback));
	}

}
