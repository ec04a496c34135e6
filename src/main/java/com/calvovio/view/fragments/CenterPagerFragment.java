/*
 * Shows the signed-in user's header, with nickname and avatar, above a tabbed ViewPager whose
 * pages list that user's likes. onCreate copies the user from the app object, findViews looks up
 * the title bar, avatar, tab strip and pager, and loadData fills the header, starts the avatar
 * load and wires a PagerAdapter into both the pager and the tab strip. The adapter takes its page
 * count and titles from TAB_TITLES and builds each page from the copied user's uid. The indicator
 * colour resource is kept in currentColor and written to the saved state.
 */
package com.calvovio.view.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.calvovio.view.ui.PagerSlidingTabStrip;
import com.calvovio.view.ui.RoundedImageView;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.util.DisplayUtils;

import java.io.File;

public class CenterPagerFragment extends BaseFragment {
    /**
     * Its length is the adapter's page count, so a new entry adds a tab; getItem returns null for
     * any position without a case.
     */
    private static final String[] TAB_TITLES = new String[]{"\u53d1\u5e03", "\u6536\u85cf"};
    /**
     * Holds a colour resource id, not a colour value; setIndicatorColor overwrites it and
     * onSaveInstanceState stores it.
     */
    private int currentColor = R.color.title_bg;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private PagerAdapter pagerAdapter;
    private TextView locationText;
    private ImageButton backButton;
    private ImageButton moreButton;
    private TextView titleText;
    private RoundedImageView userAvatar;
    /**
     * Read once in onCreate and never refreshed. loadData and getItem dereference it, so the app
     * must already hold a user when this fragment is created; ThirdPartyLoginFragment.onResume
     * checks that before creating one.
     */
    User userInfo;

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public AbstractFragmentActivity getHostActivity() {
        return getMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        userInfo = getMainActivity().getApp().getUser();
        super.onCreate(savedInstanceState);
    }

    @Override
    public RequestHelper getRequestHelper() {
        return getMainActivity().getCommonParams();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fg_center_pager, container, false);
        return view;
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void findViews(View view) {
        moreButton = (ImageButton) view.findViewById(R.id.title_right);
        backButton = (ImageButton) view.findViewById(R.id.title_left);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        locationText = (TextView) view.findViewById(R.id.user_location);
        moreButton.setImageResource(R.drawable.topbar_more);
        backButton.setVisibility(View.GONE);
        //初始化用户信息
        userAvatar = (RoundedImageView) view.findViewById(R.id.user_cener_userico);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        // A limit of one keeps the neighbour on each side alive, so with two tabs both pages stay
        // created while the user switches between them.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void bindListeners() {
        moreButton.setOnClickListener(new CenterPagerClickListener(this));

    }

    @Override
    public void loadData() {
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // throwing.
        titleText.setText("" + userInfo.nickname);
        // 50 dp in pixels, used for both sides, so the avatar bitmap is requested square.
        int width = DisplayUtils.dipToPx(context, 50.0F);
        // The avatar file sits in the app image directory under the user's cacheKeyHash; the
        // request carries both this file and headUrl.
        File file = new File(AppDirs.getImageDir(), userInfo.cacheKeyHash);
        ImageRequest cache = new ImageRequest(file);
        cache.setSize(width, width);
        cache.setCompressFormat(Bitmap.CompressFormat.JPEG);
        cache.setUrl(userInfo.headUrl);
        getMainActivity().getImageLoader().loadImage(cache, userAvatar);
        // 4 dp scaled by the display density and truncated by the int cast, e.g. density 1.5 gives
        // 6 px and density 1.33 gives 5.32, stored as 5 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, getResources()
                .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        setIndicatorColor(currentColor);

    }

    private void setIndicatorColor(int colorRes) {
        tabStrip.setIndicatorColorResource(colorRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
        currentColor = colorRes;
    }

    public void onColorClick(View v) {
        // The tapped view's tag must hold a string Color.parseColor accepts, such as "#FF0000";
        // anything else makes it throw IllegalArgumentException. Unlike setIndicatorColor, this
        // leaves currentColor unchanged.
        int color = Color.parseColor(v.getTag().toString());
        tabStrip.setIndicatorColor(color);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentColor", currentColor);
    }

    /**
     * An inner class so getItem can read the outer fragment's userInfo; it is built on the child
     * fragment manager, so its pages belong to this fragment.
     */
    public class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }

        @Override
        public int getCount() {
            return TAB_TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE reports every item as moved, so after notifyDataSetChanged the pager
            // removes and re-adds each page rather than keeping it.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                case 1:
                    fragment = FavedFragment.newInstance(userInfo.uid);
                    break;
            }
            return fragment;
        }

    }
}
