/*
 * Subclasses call inflateBox once in their constructor to build the grid and size its cells.
 * Callers then pass requests to setImageFiles, which sizes each request to its cell, and
 * bindImages loads each one through the activity's image loader and adds click listeners. The
 * imageViews and imageFiles lists are matched by index.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;

/**
 * Base of the image boxes: a GridLayout that holds the inflated grid, its image cells and the
 * requests shown in them. The context must be a MainActivity, whose image loader the boxes use.
 */
public abstract class InterfaceGridlayout extends GridLayout implements ImageBoxView {

	protected MainActivity activity;
	protected GridLayout gridLayout;
	protected ArrayList<RecyclingImageView> imageViews;
	protected ArrayList<ImageRequest> imageFiles;
	protected ImageBoxListener listener;

	public InterfaceGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Any other context type fails here with a ClassCastException.
		activity = (MainActivity) context;
	}

	@Override
	public void setOnImageClickListener(ImageBoxListener listener) {
		this.listener = listener;
	}

	/**
	 * Inflates a box layout whose grid is a screen-width square and gives cell i the size
	 * sizes[i] = {width, height}. The cells are image1 onwards, one per size.
	 */
	protected void inflateBox(int layoutId, int[][] sizes) {
		int w = getResources().getDisplayMetrics().widthPixels;
		imageViews = new ArrayList<>();
		// Inflating with this as the root attaches the layout, so the grid becomes a child of this
		// box and v is the box itself.
		View v = inflate(getContext(), layoutId, this);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = w;
		lp.height = w;
		gridLayout.setLayoutParams(lp);
		for (int i = 0; i < sizes.length; i++) {
			// Cell i is looked up as R.id.image1 + i, so the layout's cell ids must be consecutive
			// from image1 in cell order.
			imageViews.add((RecyclingImageView) v.findViewById(R.id.image1 + i));
			lp = (GridLayout.LayoutParams) imageViews.get(i).getLayoutParams();
			lp.width = sizes[i][0];
			lp.height = sizes[i][1];
			imageViews.get(i).setLayoutParams(lp);
		}
	}

	@Override
	public void bindImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			// setImageFiles must come first, with at least as many requests as there are cells;
			// the i-th request goes to the i-th cell.
			activity.getImageLoader().loadImage(getImageFiles().get(i), imageViews.get(i));
			imageViews.get(i).setOnClickListener(new ImageClickListener(this, i));
		}
	}

	@Override
	public ArrayList<ImageRequest> getImageFiles() {
		return imageFiles;
	}

	@Override
	public void setImageFiles(ArrayList<ImageRequest> imageFiles) {
		// Walks the grid's direct children rather than imageViews, so those children must be the
		// cells in order, and the list needs at least that many entries. The list is changed in
		// place and then kept by reference.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			imageFiles.get(i).setSize(gridLayout.getChildAt(i).getLayoutParams().width, gridLayout.getChildAt(i).getLayoutParams().height);
		}
		this.imageFiles = imageFiles;
	}

	@Override
	public View getView() {
		return this;
	}
}
