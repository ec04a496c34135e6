/*
 * Shows a full-screen, non-cancelable splash dialog with one decoded drawable. Each onResume
 * starts a new four-second SplashCountDownTimer that ticks every second, and onPause cancels it,
 * so the countdown starts over after the app returns from the background. Taps on the root layout
 * go to SplashClickListener. show() adds the dialog to the activity's support fragment manager
 * under TAG.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.util.BitmapUtils;

public class SplashFragment extends BaseDialogFragment {
    private static final String TAG = SplashFragment.class.getSimpleName();
    private static final String GUIDE_KEY = "guidefirst";
    private ImageView splashImage;
    private CountDownTimer countDownTimer;
    private LinearLayout rootLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set in onCreate because a DialogFragment applies its style when it builds the dialog,
        // which happens later.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
        // Back presses and outside touches do not dismiss the dialog.
        setCancelable(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        return "splash";
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void onResume() {
        // A fresh timer on every resume; the one from before was cancelled in onPause, so each
        // return gets the full four seconds again.
        startCountDown();
        super.onResume();
    }

    @Override
    public RequestHelper getRequestHelper() {
        // Returns null, so this dialog offers no request helper.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fg_splash, container, false);
        return view;
    }

    @Override
    public void findViews(View view) {
        rootLayout = (LinearLayout) view.findViewById(R.id.splash_root);
        splashImage = (ImageView) view.findViewById(R.id.splash_image);
    }

    @Override
    public void bindListeners() {
        rootLayout.setOnClickListener(new SplashClickListener(this));
    }

    @Override
    public void loadData() {
        splashImage.setImageBitmap(BitmapUtils.decodeResource(context, R.drawable.splash));
    }

    public static void show(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Tagged with the simple class name, "SplashFragment".
        new SplashFragment().show(fm, TAG);
    }


    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public AbstractFragmentActivity getHostActivity() {
        return getMainActivity();
    }

    private void startCountDown() {
        // 4000 ms in total with a 1000 ms interval: ticks arrive with about 4, 3, 2 and 1 seconds
        // left, then the finish callback runs.
        countDownTimer = new SplashCountDownTimer(this, 4000L, 1000L);
        countDownTimer.start();
    }

    @Override
    public void onPause() {
        // Null only when onPause runs before any onResume has created a timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onBack() {
        super.onBack();
    }
}
