/*
 * start puts the url into the intent under "url", and onCreate reads it back with the same key, so
 * callers should go through start. The activity's whole content is one WebView built in code, with
 * no layout.
 */
package com.calvovio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Full-screen web view of the url passed under "url".
 */
public class MyWebViewActivity extends Activity {

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, MyWebViewActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Pages and their redirects stay in this view instead of opening a browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

}
