/*
 * Produces a square block of five image tiles as wide as the screen: one tall half-width tile and
 * four shorter half-width tiles, all sized from the display width. The constructor computes sizes,
 * setImageFiles writes them into the image requests by child position and stores the list, and
 * bindImages loads those requests into the views and adds index-aware click listeners. bindImages
 * needs the list set first.
 */
package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;

public class FiveImageBoxView8 extends InterfaceGridlayout {

	public FiveImageBoxView8(Context context) {
		this(context, null);
	}

	public FiveImageBoxView8(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Construction fails with a ClassCastException unless the context is a MainActivity.
		activity = (MainActivity) context;
		imageViews = new ArrayList<>();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.five_imageview_box_view8, this, true);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		// This loop depends on image1 through image5 having consecutive numeric ids.
		for (int m = R.id.image1; m < R.id.image5 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		gridLayout.setLayoutParams(lp);
		// At 1080 pixels the first tile is 540×720 and the other four are 540×360, so the five
		// areas add up to 1080×1080. The tall tile's height, 2w/3, equals two of the short
		// heights.
		GridLayout.LayoutParams lp1 = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp1.width = screenWidth / 2;
		lp1.height = screenWidth * 2 / 3;
		imageViews.get(0).setLayoutParams(lp1);
		GridLayout.LayoutParams lp2 = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		lp2.width = screenWidth / 2;
		lp2.height = screenWidth / 3;
		imageViews.get(1).setLayoutParams(lp2);
		GridLayout.LayoutParams lp3 = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
		lp3.width = screenWidth / 2;
		lp3.height = screenWidth / 3;
		imageViews.get(2).setLayoutParams(lp3);
		GridLayout.LayoutParams lp4 = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
		lp4.width = screenWidth / 2;
		lp4.height = screenWidth / 3;
		imageViews.get(3).setLayoutParams(lp4);
		GridLayout.LayoutParams lp5 = (GridLayout.LayoutParams) imageViews.get(4).getLayoutParams();
		lp5.width = screenWidth / 2;
		lp5.height = screenWidth / 3;
		imageViews.get(4).setLayoutParams(lp5);
	}

	/**
	 * 重写呈现方法
	 */
	@Override
	public void bindImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			activity.getImageLoader().loadImage(getImageFiles().get(i), imageViews.get(i));
			imageViews.get(i).setOnClickListener(new ImageClickListener(this, i));
		}
	}

	/**
	 * 获取图片文件集合
	 */
	@Override
	public ArrayList<ImageRequest> getImageFiles() {
		return imageFiles;
	}

	/**
	 * 设置图片文件集合
	 */
	@Override
	public void setImageFiles(ArrayList<ImageRequest> imageFiles) {
		// A request list shorter than the grid's child count throws here, before the list is
		// stored.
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
