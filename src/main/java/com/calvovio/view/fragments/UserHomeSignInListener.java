/*
 * Passes the whole signed-in account to UserHomeFragment.loginWithUserInfo, which unpacks it
 * itself; it does not pull out single values first.
 */
package com.calvovio.view.fragments;

import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.SignInListener;

/**
 * Receives the signed-in account and registers it with the API.
 */
class UserHomeSignInListener implements SignInListener {
    final UserHomeFragment fragment;

    UserHomeSignInListener(UserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(n account) {
        fragment.loginWithUserInfo(account);
    }
}
