/*
 * Builds a market: URI from the running package name, so each build points at its own listing.
 * startActivity needs an installed app that handles market links.
 */
package com.calvovio.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the market app, where the user can rate it.
 */
public class AppRater {

	public static void rateApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName()));
		activity.startActivity(intent);
	}

}
