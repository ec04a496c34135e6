/*
 * Builds a side-by-side two-image box sized from the screen width and loads remote images into it.
 * The constructor inflates the layout, sizes the grid, and sizes each image. setImageFiles then
 * copies each child's size into the matching request. bindImages starts loading the images and
 * adds the click handlers, so call setImageFiles first. For example, at 1080 px wide the grid is
 * 1080×540 and each image is 540×540.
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
 *--1--2--
 */
public class TwoImageBoxView1 extends InterfaceGridlayout {
	
	public TwoImageBoxView1(Context context) {
		this(context,null);
	}

	public TwoImageBoxView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be a MainActivity, because bindImages gets its image loader from it;
		// any other context throws ClassCastException.
		activity=(MainActivity)context;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int width = dm.widthPixels;
		View view=LayoutInflater.from(context).inflate(R.layout.two_imageview_box_view1, this,true);
		gridLayout=(GridLayout)view.findViewById(R.id.my_gridlayout);
		imageViews=new ArrayList<RecyclingImageView>();
		// Collects a view for every id value from R.id.image1 through R.id.image2, inclusive.
		for (int i = R.id.image1; i < R.id.image2+1; i++) {
			imageViews.add((RecyclingImageView)view.findViewById(i));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = width;
		lp.height = width /2;
		gridLayout.setLayoutParams(lp);
		
		// Each image is a square half the screen wide, so together they fill the grid's width and
		// height exactly.
		lp = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp.width = width / 2;
		lp.height = width / 2;
		imageViews.get(0).setLayoutParams(lp);

		lp = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		lp.width = width / 2;
		lp.height = width / 2;
		imageViews.get(1).setLayoutParams(lp);
	}

	@Override
	public View getView() {
		return this;
	}
	@Override
	public void bindImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			activity.getImageLoader().loadImage(getImageFiles().get(i), imageViews.get(i));
			imageViews.get(i).setOnClickListener(new ImageClickListener(this, i));
		}
	}

	@Override
	public ArrayList<ImageRequest> getImageFiles() {
		return imageFiles;
	}

	@Override
	public void setImageFiles(ArrayList<ImageRequest> list) {
		// The list must hold at least as many requests as the grid has children. Each request
		// takes the size given in the constructor so the loader can scale to fit.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			list.get(i).setSize(
					gridLayout.getChildAt(i).getLayoutParams().width,
					gridLayout.getChildAt(i).getLayoutParams().height);
		}
		this.imageFiles = list;
	}

}
