/*
 * Goes through onBack, the same close path the count-down uses, so both ways end the splash alike.
 */
package com.calvovio.view.fragments;

import android.view.View;

/**
 * A tap on the splash closes it.
 */
class SplashClickListener implements View.OnClickListener {
    final SplashFragment fragment;

    SplashClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBack();
    }
}
