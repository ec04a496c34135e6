// Stand-in for the vendor's social SDK (not available here): sign-in and share panel, with no
// network. The sign-in gives a local test account for the platform, read from the system
// properties umeng.account.<platform>.uid / .name / .avatar (platform: qzone, sina, renren).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.n;

public class UMSocialService {
    private final ServiceConfig config = new ServiceConfig();
    private String shareContent;

    /**
     * The configuration, where platform handlers are registered.
     */
    public ServiceConfig a() {
        return config;
    }

    /**
     * Signs in the test account of the platform and tells the listener on the main thread.
     */
    public void a(Activity activity, SHARE_MEDIA platform, final SignInListener listener) {
        String name = platform.name().toLowerCase(Locale.ROOT);
        String key = "umeng.account." + name + ".";
        final n account = new n(System.getProperty(key + "uid", name + "-test-user"),
                System.getProperty(key + "name", "test user"), System.getProperty(key + "avatar", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(account);
            }
        });
    }

    /**
     * The text to share (title, url and first image url).
     */
    public void setShareText(String text) {
        shareContent = text;
    }

    /**
     * The share panel: a chooser for sending the share text. The flag is not used here.
     */
    public void openShare(Activity activity, boolean flag) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shareContent);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
