// Stands in for the com.hike.libary library: bitmap decoding.
package com.hike.libary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

	public static Bitmap decodeResource(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
