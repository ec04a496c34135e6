/*
 * Dispatches taps in the account-settings dialog: open personal info, run the umeng update check,
 * rate the app, open About, log out, or close. Every branch works through
 * fragment.getMainActivity(), so it assumes the dialog is still attached to a MainActivity. Ids
 * without a case fall through without action.
 */
package com.calvovio.view.fragments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.util.AppRater;
import com.hike.libary.storage.PreferenceStore;

class UserMoreClickListener implements View.OnClickListener {
    final UserMoreFragment fragment;

    UserMoreClickListener(UserMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info_btn:
                // The new fragment is stored in fragment.userInfoFragment, added through the
                // activity's addFragment, and then made visible in a second transaction;
                // UserInfoClickListener later removes it.
                fragment.userInfoFragment = new UserInfoFragment();
                fragment.getMainActivity().addFragment(fragment.userInfoFragment);
                FragmentTransaction transaction = fragment.getMainActivity().getSupportFragmentManager()
                        .beginTransaction();
                transaction.show(fragment.userInfoFragment);
                transaction.commit();
                break;
            case R.id.checkUpdate_btn:
                com.umeng.update.c.c(fragment.getMainActivity());
                break;
            case R.id.give_score_btn:
                AppRater.rateApp(fragment.getMainActivity());
                break;
            case R.id.about_us_btn:
                AboutUsFragment.show(fragment.getMainActivity());
                break;
            case R.id.login_out:
                // Clears the in-memory user and the uid header, and closes the dialog. The stored
                // uid and ucode are then set to null so they are not reused on the next start.
                fragment.getMainActivity().getApp().setUser((User) null);
                fragment.getMainActivity().getCommonParams().removeHeader("uid");
                fragment.onBack();
                PreferenceStore.getInstance().save(fragment.getMainActivity(), "uid", null);
                PreferenceStore.getInstance().save(fragment.getMainActivity(), "ucode", null);
                break;
            case R.id.title_left:
                // The title bar's left button only closes the dialog.
                fragment.onBack();
                break;
        }
    }
}
