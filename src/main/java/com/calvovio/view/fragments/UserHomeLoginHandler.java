/*
 * Second step of the user-home sign-in: on a successful register reply it starts the main
 * activity's login with the kept account, and it always hides the progress bar when the request
 * ends.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.hike.libary.http.TextResponseHandler;
import com.umeng.socialize.bean.n;

/**
 * Handles the register reply: on success it logs in with the account's uid, and
 * UserHomeLoginCallback gets the result. A failure leaves the dialog as it was; the progress bar
 * hides when the request ends.
 */
class UserHomeLoginHandler extends TextResponseHandler {
    final UserHomeFragment fragment;
    /**
     * Kept from the sign-in so that onSuccess can still read the uid after the register request
     * returns.
     */
    final n info;

    UserHomeLoginHandler(UserHomeFragment fragment, n info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // The response body is never read here; reaching onSuccess is all that matters.
        fragment.getMainActivity().login(info.c.f(), new UserHomeLoginCallback(this));
    }

    @Override
    public void onFinish() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
