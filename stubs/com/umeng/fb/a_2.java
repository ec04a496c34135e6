// Stand-in for the vendor's feedback SDK (not available here): f() opens a mail to write the
// feedback in.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void f() {
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), null));
    }
}
