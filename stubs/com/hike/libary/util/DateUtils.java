// Stands in for the com.hike.libary library: date formatting.
package com.hike.libary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
