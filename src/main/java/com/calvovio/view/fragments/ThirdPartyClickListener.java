/*
 * Routes taps by view id to ThirdPartyLoginFragment's three platform sign-in methods.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.calvovio.sport.R;

class ThirdPartyClickListener implements View.OnClickListener {
    final ThirdPartyLoginFragment fragment;

    ThirdPartyClickListener(ThirdPartyLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any id without a case falls through without action.
        switch (v.getId()) {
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
