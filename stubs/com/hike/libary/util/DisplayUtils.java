// Stands in for the com.hike.libary library: dp to pixel conversion.
package com.hike.libary.util;

import android.content.Context;

public class DisplayUtils {

	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
