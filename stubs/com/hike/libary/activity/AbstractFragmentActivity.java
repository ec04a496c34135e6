// Stands in for the com.hike.libary library: the base activity.
package com.hike.libary.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.hike.libary.http.RequestHelper;
import com.hike.libary.image.ImageLoader;

public class AbstractFragmentActivity extends FragmentActivity {

	private final ImageLoader imageLoader = new ImageLoader();
	private final RequestHelper requestHelper = new RequestHelper();

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public RequestHelper getCommonParams() {
		return requestHelper;
	}

	public void showFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment)
				.addToBackStack(null)
				.commit();
	}
}
