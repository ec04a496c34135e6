package com.calvovio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card's relative date: minutes, hours, days within a week, then empty so the card shows the date. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

	@Test
	public void relativeWithinAWeekThenEmpty() {
		long now = 1_700_000_000_000L;
		long minute = 60_000L;
		long hour = 60 * minute;
		long day = 24 * hour;
		assertEquals("刚刚", TimeUtils.formatRelativeTime(now - minute + 1, now));
		assertEquals("1分钟前", TimeUtils.formatRelativeTime(now - minute, now));
		assertEquals("59分钟前", TimeUtils.formatRelativeTime(now - hour + 1, now));
		assertEquals("1小时前", TimeUtils.formatRelativeTime(now - hour, now));
		assertEquals("23小时前", TimeUtils.formatRelativeTime(now - day + 1, now));
		assertEquals("1天前", TimeUtils.formatRelativeTime(now - day, now));
		assertEquals("6天前", TimeUtils.formatRelativeTime(now - 7 * day + 1, now));
		assertEquals("", TimeUtils.formatRelativeTime(now - 7 * day, now));
	}
}
