/*
 * init must run before getImageDir, which returns null until then. The folder is only named here,
 * not created.
 */
package com.calvovio.util;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's own storage. init runs once when the application starts.
 */
public class AppDirs {

	private static File imageDir;

	public static void init(Context context) {
		imageDir = new File(context.getCacheDir(), "images");
	}

	/**
	 * The image cache folder; each image is a file named by its hash in here.
	 */
	public static File getImageDir() {
		return imageDir;
	}

}
