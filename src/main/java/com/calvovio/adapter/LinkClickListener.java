/*
 * Opens one expanded-card link in the in-app web view activity, started from the adapter's
 * MainActivity with that link's URL.
 */
package com.calvovio.adapter;

import android.view.View;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.model.Link;

class LinkClickListener implements View.OnClickListener {
	  final HomeItemAdapter adapter;
	  final Link linkInfo;
	  LinkClickListener(HomeItemAdapter adapter, Link link) {
	    this.adapter = adapter;
	    this.linkInfo = link;
	  }

	  @Override
	  public void onClick(View v) {
		  MyWebViewActivity.start(adapter.activity, linkInfo.url);
	  }
}
