/*
 * What callers of a box rely on: set the requests, bind them, and receive clicks by cell index;
 * getView hands the box back as a View to put into a card.
 */
package com.calvovio.view.ui.imagebox;

import android.view.View;

import com.hike.libary.image.ImageRequest;

import java.util.ArrayList;

/**
 * A box that shows a card's cover images in a fixed arrangement of cells.
 */
public interface ImageBoxView {

	View getView();

	/**
	 * Sizes each request to its cell and keeps the list; call before bindImages.
	 */
	void setImageFiles(ArrayList<ImageRequest> imageFiles);

	ArrayList<ImageRequest> getImageFiles();

	/**
	 * Loads one image into each cell and makes each cell report its index when clicked.
	 */
	void bindImages();

	void setOnImageClickListener(ImageBoxListener listener);

	interface ImageBoxListener {
		/**
		 * index is the cell's zero-based position, the same order as the image list.
		 */
		void onImageClick(int index);
	}
}
