/*
 * The caller chooses the length and tick interval. onTick is empty, so only onFinish acts, calling
 * the same onBack that a tap uses.
 */
package com.calvovio.view.fragments;

import android.os.CountDownTimer;

/**
 * Closes the splash when the count-down ends.
 */
class SplashCountDownTimer extends CountDownTimer {
    final SplashFragment fragment;

    SplashCountDownTimer(SplashFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.onBack();
    }
}
