package com.calvovio.view.fragments;

import com.calvovio.activity.AbstractActivity;
import com.calvovio.model.User;

/**
 * The field named homeFragment holds the login handler, and the fragment is reached through it.
 */
class UserHomeLoginCallback implements AbstractActivity.ResultCallback {
    final UserHomeLoginHandler homeFragment;

    UserHomeLoginCallback(UserHomeLoginHandler homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onSuccess(User user) {
        homeFragment.fragment.onBack();
        AbstractActivity activity = homeFragment.fragment.getMainActivity();
        activity.getApp().setUser(user);
    }

    @Override
    public void onFailure(String msg) {

    }

}
