/*
 * Base for the detail page tests. openFromCard clicks the first RecyclingImageView in a home tab's
 * first ImageBoxView and keeps the ProductDetailFragment that opens in page, and its view in root.
 * press, settle, panelOpen and the page lookups all read root, so openFromCard must run before
 * them. onTop reports whether any shown, opaque view drawn later overlaps a view or one of its
 * ancestors, and find searches a view tree depth-first.
 */
package com.calvovio.view.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.AppTestCase;
import com.calvovio.sport.R;
import com.calvovio.view.ui.SlidingUpPanelLayout;
import com.calvovio.view.ui.imagebox.ImageBoxView;
import com.hike.libary.storage.PreferenceStore;
import com.hike.libary.ui.RecyclingImageView;

import org.robolectric.RuntimeEnvironment;

/** The detail page opened as the app opens it: from a home card's image. */
abstract class DetailPageCase extends AppTestCase {
	/**
	 * Null until openFromCard sets it.
	 */
	ProductDetailFragment page;
	View root;

	/** Starts the app signed in as uid, stored as an earlier sign-in stores it. */
	void startAs(String uid) {
		PreferenceStore.getInstance().save(RuntimeEnvironment.getApplication(), "uid", uid);
		startApp();
		// Waits until the app has loaded the user for the stored uid, so the steps that follow act
		// signed in.
		waitUntil(() -> activity.getApp().getUser() != null);
	}

	/** Taps the first image of the first card of a home tab and waits for the detail page. */
	void openFromCard(Class<? extends HomeListFragment> tab) {
		// The tab's list may not exist yet, so the lookup is retried until box finds an image box.
		waitUntil(() -> box(tab) != null);
		find(box(tab).getView(), RecyclingImageView.class).performClick();
		waitUntil(() -> fragment(ProductDetailFragment.class) != null
				&& fragment(ProductDetailFragment.class).getView() != null);
		page = fragment(ProductDetailFragment.class);
		root = page.getView();
		idle(100);
	}

	private ImageBoxView box(Class<? extends HomeListFragment> tab) {
		for (Fragment f : fragment(HomeFragment.class).getChildFragmentManager().getFragments()) {
			// A tab whose list view is not yet created is passed over; box then returns null and
			// the caller's wait retries.
			if (tab.isInstance(f) && ((HomeListFragment) f).listView != null) {
				return find(((HomeListFragment) f).listView, ImageBoxView.class);
			}
		}
		return null;
	}

	/** Clicks a view of the page and lets the panel's slide finish. */
	void press(int id) {
		root.findViewById(id).performClick();
		settle();
	}

	/** The panel slides in computeScroll, which runs as frames are drawn; Robolectric draws none. */
	void settle() {
		// One bitmap the size of root is reused for all fifty draws. Each draw runs computeScroll,
		// and idle(20) runs between draws.
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 50; i++) {
			root.draw(canvas);
			idle(20);
		}
	}

	boolean panelOpen() {
		SlidingUpPanelLayout panel = root.findViewById(R.id.sliding_layout);
		// Anchored or expanded both count as open.
		return panel.isAnchored() || panel.isExpanded();
	}

	/**
	 * False when a shown view with a background, or holding one, is drawn over v (a later sibling of
	 * v or of an ancestor).
	 */
	static boolean onTop(View v) {
		// Climbs from v through each ViewGroup parent. At every level only the children after
		// child in index order are checked, since earlier siblings draw beneath it.
		for (View child = v; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
			ViewGroup parent = (ViewGroup) child.getParent();
			// child's bounds are in the parent's coordinates, the same space as its siblings'
			// bounds. At higher levels child is an ancestor, so its whole area is tested.
			Rect area = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
			for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
				View later = parent.getChildAt(i);
				if (later.isShown() && opaque(later)
						&& area.intersects(later.getLeft(), later.getTop(), later.getRight(), later.getBottom())) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean opaque(View v) {
		// Any background counts as opaque, even a transparent one.
		if (v.getBackground() != null) {
			return true;
		}
		// Otherwise a group is opaque when any VISIBLE child is, checked recursively; INVISIBLE
		// and GONE children are skipped.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View child = ((ViewGroup) v).getChildAt(i);
			if (child.getVisibility() == View.VISIBLE && opaque(child)) {
				return true;
			}
		}
		return false;
	}

	static String text(View parent, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if no
		// view under parent has the id.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T> T find(View view, Class<T> type) {
		// The view itself is tested before its children, and the first match in depth-first order
		// is returned, or null.
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
