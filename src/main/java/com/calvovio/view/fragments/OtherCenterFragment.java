/*
 * super.onCreate runs first and userInfo is set after it, so the passed user replaces whatever the
 * parent set. The fragment needs a "key" argument.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;

import com.calvovio.model.User;

/**
 * The centre page of the User passed under "key" instead of the signed-in one.
 */
public class OtherCenterFragment extends CenterPagerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (User) getArguments().getSerializable("key");
    }
}
