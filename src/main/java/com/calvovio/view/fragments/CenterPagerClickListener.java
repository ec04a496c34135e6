/*
 * Reads the host through the fragment at click time, so it uses whatever activity the fragment is
 * attached to then.
 */
package com.calvovio.view.fragments;

import android.view.View;

/**
 * The centre page's "more" button: opens UserMoreFragment.
 */
class CenterPagerClickListener implements View.OnClickListener {
    final CenterPagerFragment fragment;

    CenterPagerClickListener(CenterPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UserMoreFragment.show(fragment.getMainActivity());
    }
}
