// Stand-in for the vendor's social SDK (not available here): a platform handler made with the
// activity; the stand-in does not use the activity.
package com.umeng.socialize.sso;

import android.app.Activity;

public class b extends PlatformHandler {

    public b(Activity activity) {
    }
}
