/*
 * All four callbacks are empty and owner is not read here. Registering this listener therefore
 * leaves the panel's behaviour to the library and the fragment.
 */
package com.calvovio.view.fragments;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;

/**
 * Panel events of the detail page's sliding panel; the prev/next buttons and back drive the
 * panel, so nothing reacts to them here.
 */
class PanelSlideHandler implements PanelSlideListener {

	final ProductDetailFragment owner;

	PanelSlideHandler(ProductDetailFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onPanelSlide(View panel, float slideOffset) {
	}

	@Override
	public void onPanelCollapsed(View panel) {
	}

	@Override
	public void onPanelExpanded(View panel) {
	}

	@Override
	public void onPanelAnchored(View panel) {
	}
}
