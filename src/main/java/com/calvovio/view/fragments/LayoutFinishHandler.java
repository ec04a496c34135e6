/*
 * owner is kept, but onLayoutFinish does nothing, so registering this listener has no effect on
 * the panel.
 */
package com.calvovio.view.fragments;

import com.calvovio.view.ui.SlidingUpPanelLayout;

/**
 * Called when the detail page's sliding panel has finished a layout; nothing reacts to it.
 */
class LayoutFinishHandler implements SlidingUpPanelLayout.OnLayoutFinishListener {

	final ProductDetailFragment owner;

	LayoutFinishHandler(ProductDetailFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onLayoutFinish() {
	}
}
