/*
 * Hands a completed social sign-in to ThirdPartyLoginFragment by passing three values, read from
 * the account's c member via f(), e() and c(), to loginWithUserInfo.
 */
package com.calvovio.view.fragments;

import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.SignInListener;

/**
 * Receives the signed-in account and registers it with the API: uid as openId, then avatar and
 * nickname.
 */
class ThirdPartySignInListener implements SignInListener {
    final ThirdPartyLoginFragment fragment;

    ThirdPartySignInListener(ThirdPartyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(n account) {
        // loginWithUserInfo takes these three values by position, so their order must match its
        // parameters.
        fragment.loginWithUserInfo(account.c.f(), account.c.e(), account.c.c());
    }
}
