/*
 * Lists the likes of the user whose uid is passed to newInstance, on top of HomeListFragment's
 * list handling. The uid travels in the fragment arguments, onCreate copies it into a field, and
 * nextUrl formats it together with the page counter into the like-list URL.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvovio.sport.R;
import com.calvovio.util.ApiUrls;

/**
 * 用户的收藏数据
 */
public class FavedFragment extends HomeListFragment {

    private String uid = null;

    /**
     * Arguments, unlike constructor parameters, are kept when the system recreates the fragment,
     * so the uid survives restoration.
     */
    public static FavedFragment newInstance(String uid) {
        FavedFragment fragment = new FavedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String nextUrl() {
        // Post-increment: the URL uses the current page and the counter then advances, so each
        // call asks for the following page.
        return String.format(ApiUrls.getLikeListUrl(), uid, page++);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments, uid stays null.
        if (args != null) {
            uid = args.getString("uid");
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fg_user_faved, container, false);
        return view;
    }

    @Override
    public void findViews(View view) {
        super.findViews(view);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public void loadData() {
        super.loadData();

    }
}
