/*
 * Handles taps inside UserInfoFragment; the title_left tap removes that fragment in its own
 * transaction on the activity's support fragment manager.
 */
package com.calvovio.view.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvovio.sport.R;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    UserInfoClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                FragmentTransaction transaction = fragment.getMainActivity().getSupportFragmentManager()
                        .beginTransaction();
                transaction.remove(fragment);
                // commit() only schedules the removal, and it throws IllegalStateException if
                // called after the activity has saved its state.
                transaction.commit();
                break;
            default:
                // Any other id does nothing.
                break;
        }
    }
}
