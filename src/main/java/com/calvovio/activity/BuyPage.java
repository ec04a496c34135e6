/*
 * Builds a new dialog on each call to show. It wraps a fresh ListView around a LabelAdapter over
 * goods.links, takes its title from goods.title, and lets the caller choose whether a tap outside
 * closes it.
 */
package com.calvovio.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.calvovio.adapter.LabelAdapter;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;

/**
 * The buy page: a dialog listing the goods' links; LabelAdapter's rows open them in
 * MyWebViewActivity.
 */
public class BuyPage {
	final Goods goods;

	/**
	 * The constructor is package-private, so other packages get a BuyPage only through
	 * MainActivity.createBuyPage.
	 */
	BuyPage(Goods goods) {
		this.goods = goods;
	}

	public void show(Activity activity, boolean cancelOnTouchOutside) {
		ListView listView = new ListView(activity);
		listView.setAdapter(new LabelAdapter(activity, R.layout.fg_label_item, goods.links));
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(goods.title)
				.setView(listView)
				.create();
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		dialog.show();
	}

}
