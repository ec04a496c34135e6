/*
 * Shows a personal-info page: findViews looks up the title bar, four EditText fields and a finish
 * button, bindListeners attaches one shared UserInfoClickListener, and loadData sets the title.
 * UserMoreClickListener creates it and adds it, and its back tap removes it again.
 */
package com.calvovio.view.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;

/**
 * 个人信息设置
 */
public class UserInfoFragment extends BaseFragment {

    /**
     * Returns the MainActivity cast, which throws ClassCastException under any other host.
     */
    @Override
    public AbstractFragmentActivity getHostActivity() {
        return getMainActivity();
    }

    /**
     * Built at field initialisation with this fragment; the same instance serves the back and
     * finish buttons.
     */
    private final View.OnClickListener clickListener = new UserInfoClickListener(this);
    private ImageButton rightButton;
    private ImageButton leftButton;
    private TextView titleText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addressEdit;
    private EditText postcodeEdit;
    private Button finishButton;

    @Override
    public RequestHelper getRequestHelper() {
        return getMainActivity().getCommonParams();
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fg_user_info, container, false);
        return view;

    }

    @Override
    public void loadData() {
        // Relies on titleText from findViews, so findViews must run first.
        titleText.setText(R.string.more);

    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void bindListeners() {

        leftButton.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);

    }

    @Override
    public void findViews(View view) {
        rightButton = (ImageButton) view.findViewById(R.id.title_right);
        leftButton = (ImageButton) view.findViewById(R.id.title_left);
        titleText = (TextView) view.findViewById(R.id.title_txt);
        // The right title button is hidden and the left one shows a back arrow.
        rightButton.setVisibility(View.GONE);
        leftButton.setImageResource(R.drawable.topbar_back);
        nameEdit=(EditText)view.findViewById(R.id.person_name);
        phoneEdit=(EditText)view.findViewById(R.id.person_phone);
        addressEdit=(EditText)view.findViewById(R.id.person_address);
        postcodeEdit=(EditText)view.findViewById(R.id.person_postcode);
        finishButton = (Button) view.findViewById(R.id.finish_person_info_btn);
    }
   
}
