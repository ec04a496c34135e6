/*
 * Chains two requests: register, then AbstractActivity.login with the same openId as the uid,
 * which sets the uid header and posts to the login URL.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.hike.libary.http.TextResponseHandler;

/**
 * Handles the register reply: on success it logs in with openId, and ThirdPartyLoginCallback gets
 * the result. A failure leaves the page as it was; the progress bar hides when the request ends.
 */
class ThirdPartyLoginHandler extends TextResponseHandler {
    final ThirdPartyLoginFragment fragment;
    final String openId;

    ThirdPartyLoginHandler(ThirdPartyLoginFragment fragment, String openId) {
        this.fragment = fragment;
        this.openId = openId;
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // statusCode and response are not read, so any success reply leads to login.
        fragment.getMainActivity().login(openId, new ThirdPartyLoginCallback(this));
    }

    @Override
    public void onFinish() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
