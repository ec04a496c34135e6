/*
 * Result callback used by ThirdPartyLoginHandler: on success it stores the returned user on the
 * app object; on failure it does nothing.
 */
package com.calvovio.view.fragments;

import com.calvovio.activity.AbstractActivity;
import com.calvovio.model.User;

class ThirdPartyLoginCallback implements AbstractActivity.ResultCallback {
    final ThirdPartyLoginHandler handler;

    ThirdPartyLoginCallback(ThirdPartyLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(User user) {
        // Reaches the activity through the handler's fragment field.
        AbstractActivity activity = handler.fragment.getMainActivity();
        activity.getApp().setUser(user);
    }

    @Override
    public void onFailure(String msg) {

    }
}
