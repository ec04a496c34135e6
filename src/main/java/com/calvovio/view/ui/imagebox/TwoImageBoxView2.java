/*
 * Builds a box with two full-width images stacked vertically, sized from the screen width. It
 * follows the same call order as the side-by-side box: construct, then setImageFiles to stamp
 * sizes, then bindImages to load and attach clicks. For example, at 1080 px wide the grid is
 * 1080×1080 and each image is 1080×540.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;

/**
 * 
 *布局  
 *----1----
 *-----2---
 */
public class TwoImageBoxView2 extends InterfaceGridlayout {

	public TwoImageBoxView2(Context context) {
		this(context, null);
	}

	public TwoImageBoxView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// bindImages calls the activity's image loader, so the hosting context must be a
		// MainActivity.
		activity = (MainActivity) context;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		View view = LayoutInflater.from(context).inflate(
				R.layout.two_imageview_box_view2, this, true);
		gridLayout = (GridLayout) view.findViewById(R.id.my_gridlayout);
		imageViews=new ArrayList<RecyclingImageView>();
		for (int i = R.id.image1; i < R.id.image2+1; i++) {
			imageViews.add((RecyclingImageView)view.findViewById(i));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = width;
		// The grid is square, and the two half-height images fill it top and bottom.
		lp.height = width;
		gridLayout.setLayoutParams(lp);
		for (int i = 0; i < this.imageViews.size(); i++) {
			lp = (GridLayout.LayoutParams) imageViews.get(i).getLayoutParams();
			lp.width = width;
			lp.height = width / 2;
			imageViews.get(i).setLayoutParams(lp);
		}

	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void bindImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			// The image list set by setImageFiles must hold at least one request for each image
			// view.
			activity.getImageLoader().loadImage(getImageFiles().get(i), imageViews.get(i));
			imageViews.get(i).setOnClickListener(new ImageClickListener(this, i));
		}
	}

	@Override
	public ArrayList<ImageRequest> getImageFiles() {
		return imageFiles;
	}

	@Override
	public void setImageFiles(ArrayList<ImageRequest> imageList) {
		// Child order in the grid matches the request order, so request i gets the size of child
		// i.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			imageList.get(i).setSize(
					gridLayout.getChildAt(i).getLayoutParams().width,
					gridLayout.getChildAt(i).getLayoutParams().height);
		}
		imageFiles=imageList;
	}

}
