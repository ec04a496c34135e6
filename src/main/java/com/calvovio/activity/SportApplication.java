/*
 * App is created along with the application object, so getApp always finds it. AppDirs.init runs
 * in Application.onCreate, before any activity starts.
 */
package com.calvovio.activity;

import android.app.Application;

import com.calvovio.util.AppDirs;

/**
 * The application (named in the manifest): sets up the app's folders and holds the App state.
 */
public class SportApplication extends Application {

	final App app = new App();

	@Override
	public void onCreate() {
		super.onCreate();
		AppDirs.init(this);
	}

}
