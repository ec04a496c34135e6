/*
 * Routes taps by view id within UserHomeFragment: the back id closes the dialog, and the three
 * platform ids start their sign-in methods.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.calvovio.sport.R;

class UserHomeClickListener implements View.OnClickListener {
    final UserHomeFragment fragment;

    UserHomeClickListener(UserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any id without a case falls through without action.
        switch (v.getId()) {
            case R.id.back_iv:
                fragment.onBack();
                break;
            case R.id.qq_layout:
                fragment.shareToQzone();
                break;
            case R.id.renren_layout:
                fragment.shareToRenren();
                break;
            case R.id.sina_layout:
                fragment.shareToSina();
                break;
        }
    }
}
