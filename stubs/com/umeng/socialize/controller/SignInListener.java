// Stand-in for the vendor's social SDK (not available here): told the account once a sign-in
// through UMSocialService.a(activity, platform, listener) has finished.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.n;

public interface SignInListener {
    void onComplete(n account);
}
