/*
 * Shows the sign-in page as a full-screen dialog with the same layout and platform rows as
 * ThirdPartyLoginFragment. Taps go through UserHomeClickListener to onBack or a shareTo method,
 * and doOauth hands UserHomeSignInListener to the umeng service. loginWithUserInfo takes a umeng
 * info object, posts its values to the register URL with a UserHomeLoginHandler, and
 * UserHomeLoginCallback finishes the flow. refreshUserMsg shows the stored user's nickname and
 * ucode when the dialog becomes visible.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvovio.activity.AbstractActivity;
import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.util.ApiUrls;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.http.RequestParams;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

public class UserHomeFragment extends BaseDialogFragment {
    private static final String TAG = UserHomeFragment.class.getSimpleName();
    /**
     * Built at field initialisation holding this fragment; one instance serves the three platform
     * rows and the back button.
     */
    private final View.OnClickListener clickListener = new UserHomeClickListener(this);
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    private LinearLayout renrenLayout;
    private ImageButton backButton;
    private TextView userMsgText;
    ProgressBar progressBar;
    UMSocialService shareService;

    @Override
    public AbstractFragmentActivity getHostActivity() {
        return getMainActivity();
    }


    public static void show(FragmentActivity activity) {
        new UserHomeFragment().show(activity.getSupportFragmentManager(), TAG);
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

    public AbstractActivity getMainActivity() {
        // Casts to AbstractActivity, not MainActivity, so any AbstractActivity can host this
        // dialog.
        return (AbstractActivity) getActivity();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.fg_user_home, container, false);
        return view;

    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void bindListeners() {
        qqLayout.setOnClickListener(clickListener);
        renrenLayout.setOnClickListener(clickListener);
        sinaLayout.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    final void shareToQzone() {
        doOauth(SHARE_MEDIA.QZONE);
    }

    final void shareToSina() {
        doOauth(SHARE_MEDIA.SINA);
    }

    final void shareToRenren() {
        doOauth(SHARE_MEDIA.RENREN);
    }

    @Override
    public void findViews(View view) {
        qqLayout = (LinearLayout) view.findViewById(R.id.qq_layout);
        renrenLayout = (LinearLayout) view.findViewById(R.id.renren_layout);
        sinaLayout = (LinearLayout) view.findViewById(R.id.sina_layout);
        userMsgText = (TextView) view.findViewById(R.id.usermsg);
        backButton = (ImageButton) view.findViewById(R.id.back_iv);
        progressBar = (ProgressBar) view.findViewById(R.id.person_progressBar);
        // The service is looked up under the key "com.umeng.login" with RequestType.SOCIAL.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
        shareService.a().d(new com.umeng.socialize.sso.k());
        shareService.a().d(new com.umeng.socialize.sso.j());
    }

    /**
     * The uid header and the two form values come from three getters on info's c field: f() for
     * uid, e() for headurl and c() for nickname.
     */
    void loginWithUserInfo(com.umeng.socialize.bean.n info) {
        progressBar.setVisibility(View.VISIBLE);
        RequestHelper helper = getRequestHelper();
        helper.addHeader("uid", info.c.f());
        RequestParams params = new RequestParams();
        params.put("headurl", info.c.e());
        params.put("nickname", info.c.c());
        helper.post(context, ApiUrls.getRegisterUrl(), params, new UserHomeLoginHandler(
                this, info));
    }


    /**
     * The share service drives authorisation; UserHomeSignInListener receives the outcome.
     */
    public void doOauth(SHARE_MEDIA platform) {
        shareService.a(getActivity(), platform, new UserHomeSignInListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes the message only when the dialog becomes visible again.
        if (!hidden) {
            refreshUserMsg();
        }
        super.onHiddenChanged(hidden);
    }

    public void refreshUserMsg() {
        User user = getMainActivity().getApp().getUser();
        // With no user, the text is left unchanged.
        if (user != null) {
            userMsgText.setText(String.format("%s  %s  \u767b\u9646\u6210\u529f", user.nickname, user.ucode));
        }
    }
}
