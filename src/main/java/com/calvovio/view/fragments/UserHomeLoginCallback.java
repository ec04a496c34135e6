/*
 * Serves as the result callback for UserHomeLoginHandler and reaches the dialog through the
 * handler's fragment field; a failed login leaves the dialog open and the stored user unchanged.
 */
package com.calvovio.view.fragments;

import com.calvovio.activity.AbstractActivity;
import com.calvovio.model.User;

/**
 * Closes the sign-in dialog and stores the user once the login succeeds.
 */
class UserHomeLoginCallback implements AbstractActivity.ResultCallback {
    final UserHomeLoginHandler handler;

    UserHomeLoginCallback(UserHomeLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(User user) {
        // onBack runs first, and the activity is then read from the same fragment to store the
        // user.
        handler.fragment.onBack();
        AbstractActivity activity = handler.fragment.getMainActivity();
        activity.getApp().setUser(user);
    }

    @Override
    public void onFailure(String msg) {

    }

}
