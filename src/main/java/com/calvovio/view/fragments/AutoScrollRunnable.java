/*
 * The loop checks getView on each round, so it ends once the view is destroyed. The pager itself
 * is changed only through DetailHandler's message.
 */
package com.calvovio.view.fragments;

/**
 * Advances the banner every 5 s (autoScroll sleeps) until the fragment's view is gone.
 */
class AutoScrollRunnable implements Runnable {
	final DetailFragment owner;

	AutoScrollRunnable(DetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (owner.getView() != null) {
			owner.autoScroll();
			owner.handler.sendEmptyMessage(0);
		}
	}
}
