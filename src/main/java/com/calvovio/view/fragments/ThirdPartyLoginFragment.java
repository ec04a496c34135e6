/*
 * Shows an embedded sign-in page offering QZone, Renren and Sina login through the umeng social
 * service. A tap on a platform row goes through ThirdPartyClickListener to a shareTo method and
 * then to doOauth, which hands a ThirdPartySignInListener to the service. loginWithUserInfo posts
 * openId, avatar and nickname to the register URL with a ThirdPartyLoginHandler. On every resume,
 * if the app already holds a user, this page is replaced by CenterPagerFragment in
 * R.id.person_lay.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvovio.activity.AbstractActivity;
import com.calvovio.activity.MainActivity;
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

public class ThirdPartyLoginFragment extends BaseFragment {
    private AbstractActivity activity;
    /**
     * Built at field initialisation holding this fragment; one instance serves all four registered
     * views.
     */
    private final View.OnClickListener clickListener = new ThirdPartyClickListener(this);
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    private LinearLayout renrenLayout;
    private ImageButton backButton;
    private TextView userMsgText;
    ProgressBar progressBar;
    UMSocialService shareService;

    @Override
    public void onResume() {
        // Checked on each resume, so after a sign-in stores a user, the next resume swaps in the
        // profile pager.
        if (getMainActivity().getApp().getUser() != null) {
            getMainActivity().replaceFragment(new CenterPagerFragment(), R.id.person_lay);
        }
        super.onResume();
    }


    @Override
    public RequestHelper getRequestHelper() {
        return getMainActivity().getCommonParams();
    }

    public MainActivity getMainActivity() {
        // Cached on first use; onCreate also sets it. The cast throws ClassCastException if the
        // host is not a MainActivity.
        if (activity == null) {
            activity = (MainActivity) getActivity();
        }
        return (MainActivity) activity;
    }

    @Override
    public AbstractFragmentActivity getHostActivity() {
        return getMainActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = (AbstractActivity) getActivity();
        super.onCreate(savedInstanceState);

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
        // The back button is hidden on this embedded page.
        backButton.setVisibility(View.GONE);
        // The service is looked up under the key "com.umeng.login" with RequestType.SOCIAL.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
        shareService.a().d(new com.umeng.socialize.sso.k());
        shareService.a().d(new com.umeng.socialize.sso.j());
        shareService.a().d(new com.umeng.socialize.sso.b(getMainActivity()));
        shareService.a().d(new com.umeng.socialize.sso.j());
    }

    void loginWithUserInfo(String openId, String avatar, String nickname) {
        progressBar.setVisibility(View.VISIBLE);
        RequestHelper helper = getRequestHelper();
        // Adds a uid header to the helper from getCommonParams; logout in UserMoreClickListener
        // removes a header of the same name from that source.
        helper.addHeader("uid", openId);
        RequestParams params = new RequestParams();
        params.put("headurl", avatar);
        params.put("nickname", nickname);
        // The handler receives this fragment and the openId along with the response.
        helper.post(context, ApiUrls.getRegisterUrl(), params, new ThirdPartyLoginHandler(
                this, openId));
    }

    public void doOauth(SHARE_MEDIA platform) {
        if (platform == SHARE_MEDIA.SINA) {
            shareService.a().d(new com.umeng.socialize.sso.j());
        }
        // The authorization result goes to a new ThirdPartySignInListener tied to this fragment.
        shareService.a(getActivity(), platform, new ThirdPartySignInListener(this));
    }

    final void shareToQzone() {
        doOauth(SHARE_MEDIA.QZONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes the message only when the fragment becomes visible again.
        if (!hidden) {
            refreshUserMsg();
        }
        super.onHiddenChanged(hidden);
    }

    public void refreshUserMsg() {
        User user = getMainActivity().getApp().getUser();
        // With no user, the message text is left as it was; otherwise it shows nickname and ucode
        // separated by two spaces.
        if (user != null) {
            userMsgText.setText(String.format("%s  %s  \u767b\u9646\u6210\u529f", user.nickname, user.ucode));
        }
    }
}
