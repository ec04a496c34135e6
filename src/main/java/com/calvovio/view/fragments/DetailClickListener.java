/*
 * One shared click handler for ProductDetailFragment's buttons and cover, dispatching on view id
 * to the fragment's methods, the buy page or a web view.
 */
package com.calvovio.view.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.calvovio.activity.MyWebViewActivity;
import com.calvovio.sport.R;

class DetailClickListener implements OnClickListener {

	final ProductDetailFragment owner;

	DetailClickListener(ProductDetailFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_cover:
			owner.coverLayout.setVisibility(View.GONE);
			break;

		case R.id.imageButton1:
			owner.onPrevClick();
			break;

		case R.id.imageButton2:
			owner.onNextClick();
			break;

		case R.id.imageButton4:
			// imageButton4 opens the buy page that MainActivity builds for the product, while
			// buy_imageButton opens product.url in MyWebViewActivity.
			openBuyPage();
			break;

		case R.id.buy_imageButton:
			MyWebViewActivity.start(owner.context, owner.product.url);
			break;

		case R.id.title_left:
			owner.getMainActivity().goBack();
			break;

		default:
			break;
		}
	}

	private void openBuyPage() {
		owner.getMainActivity().createBuyPage(owner.product)
				.show(owner.getActivity(), false);
	}

}
