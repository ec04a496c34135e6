/*
 * Adds one hook to the library panel layout: once the superclass has placed its children, an
 * optional listener is told, so it sees their final positions.
 */
package com.calvovio.view.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The slidinguppanel library's layout (com.sothree.slidinguppanel:library), which also tells a
 * listener when a layout pass has finished.
 */
public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {

	private OnLayoutFinishListener layoutFinishListener;

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnLayoutFinishListener(OnLayoutFinishListener listener) {
		this.layoutFinishListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// This runs on every layout pass, not just the first, so listeners must cope with being
		// called again and again.
		if (layoutFinishListener != null) {
			layoutFinishListener.onLayoutFinish();
		}
	}

	public interface OnLayoutFinishListener {
		void onLayoutFinish();
	}
}
