// Stand-in for the vendor's update SDK (not available here): the check says the installed
// version is the latest.
package com.umeng.update;

import android.app.Activity;
import android.widget.Toast;

public class c {

    public static void c(Activity activity) {
        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
