/*
 * Tests the static launcher end to end: start the page from a bare activity, build the page from
 * the intent it recorded, then read the URL the WebView loaded.
 */
package com.calvovio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyWebViewActivity.start(context, url) opens the web view on that url. */
@RunWith(RobolectricTestRunner.class)
public class MyWebViewActivityTest {

	@Test
	public void startShowsTheUrl() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		MyWebViewActivity.start(caller, "http://shop.example/store/g1");
		// getNextStartedActivity gives the intent that start() sent, so the page is built exactly
		// as launched.
		MyWebViewActivity page = Robolectric.buildActivity(MyWebViewActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		// Expects the WebView to be the first child of the content frame, which is where it lands
		// when it is set as the content view.
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://shop.example/store/g1", shadowOf(web).getLastLoadedUrl());
	}
}
