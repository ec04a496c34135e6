/*
 * Turns an elapsed time into Chinese relative text, measured against now() or a clock value passed
 * in.
 */
package com.calvovio.util;

/**
 * Times in milliseconds since the epoch.
 */
public class TimeUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	public static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Relative text for a time less than a week before now, for example "5分钟前"; an empty
	 * string for anything older, so callers show a date instead.
	 */
	public static String formatRelativeTime(long then, long now) {
		// Integer division truncates: a diff of 119 minutes gives diff / HOUR = 1. A future time
		// has a negative diff and falls into the under-a-minute case.
		long diff = now - then;
		if (diff < MINUTE) {
			return "刚刚";
		}
		if (diff < HOUR) {
			return diff / MINUTE + "分钟前";
		}
		if (diff < DAY) {
			return diff / HOUR + "小时前";
		}
		if (diff < 7 * DAY) {
			return diff / DAY + "天前";
		}
		return "";
	}

}
