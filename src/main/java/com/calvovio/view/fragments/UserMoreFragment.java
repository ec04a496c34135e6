/*
 * Shows account settings as a full-screen dialog added under TAG by show(). findViews looks up the
 * title bar and six action buttons, bindListeners gives one shared UserMoreClickListener to the
 * left title button and all six of them, and loadData sets the title. The listener writes
 * userInfoFragment when the personal-info page is opened.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.calvovio.view.ui.FButton;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;

/**
 * 个人账号设置
 */
public class UserMoreFragment extends BaseDialogFragment {
    private static final String TAG = UserMoreFragment.class.getSimpleName();
    private ImageButton rightButton;
    private ImageButton leftButton;
    private TextView titleText;
    private Button personInfoButton;
    private Button personOrderButton;
    private Button checkUpdateButton;
    private Button giveScoreButton;
    private Button aboutUsButton;
    /**
     * Package-visible so UserMoreClickListener can store the personal-info fragment it creates.
     */
    UserInfoFragment userInfoFragment;
    private Fragment currentFragment;
    private FButton loginOutButton;

    @Override
    public AbstractFragmentActivity getHostActivity() {
        return getMainActivity();
    }

    /**
     * Instance initialisers run before the constructor body, so the listener exists before
     * bindListeners uses it.
     */
    private final View.OnClickListener clickListener = new UserMoreClickListener(this);

    public static void show(FragmentActivity activity) {
        new UserMoreFragment().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but still takes effect, because the dialog is built later
        // than onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public RequestHelper getRequestHelper() {
        return getMainActivity().getCommonParams();
    }

    public MainActivity getMainActivity() {
        // Throws ClassCastException if the host is not a MainActivity.
        return (MainActivity) getActivity();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fg_user_more, container, false);
        return view;

    }

    @Override
    public void loadData() {
        // Relies on titleText from findViews.
        titleText.setText(R.string.more);

    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void bindListeners() {

        leftButton.setOnClickListener(clickListener);
        personInfoButton.setOnClickListener(clickListener);
        personOrderButton.setOnClickListener(clickListener);
        checkUpdateButton.setOnClickListener(clickListener);
        giveScoreButton.setOnClickListener(clickListener);
        aboutUsButton.setOnClickListener(clickListener);
        loginOutButton.setOnClickListener(clickListener);

    }

    @Override
    public void findViews(View view) {
        rightButton = (ImageButton) view.findViewById(R.id.title_right);
        leftButton = (ImageButton) view.findViewById(R.id.title_left);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        // The right title button is hidden, and the left one becomes the back arrow handled as
        // title_left.
        rightButton.setVisibility(View.GONE);
        leftButton.setImageResource(R.drawable.topbar_back);
        personInfoButton = (Button) view.findViewById(R.id.person_info_btn);
        personOrderButton = (Button) view.findViewById(R.id.person_order_btn);
        checkUpdateButton = (Button) view.findViewById(R.id.checkUpdate_btn);
        giveScoreButton = (Button) view.findViewById(R.id.give_score_btn);
        aboutUsButton = (Button) view.findViewById(R.id.about_us_btn);
        // The logout view is an FButton, so the layout must declare that type for this cast to
        // succeed.
        loginOutButton = (FButton) view.findViewById(R.id.login_out);
    }

}
