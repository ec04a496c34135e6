/*
 * Lays out five image tiles in a screen-wide square: four quarter-height tiles of one-third or
 * two-thirds width and one full-width half-height tile, all sized from the display width.
 * setImageFiles copies those sizes into the image requests and stores them, and bindImages then
 * loads request i into view i and attaches a click listener holding i, so setImageFiles must run
 * first.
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

public class FiveImageBoxView9 extends InterfaceGridlayout {

	public FiveImageBoxView9(Context context) {
		this(context, null);
	}

	public FiveImageBoxView9(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be a MainActivity, whose image loader bindImages uses.
		activity = (MainActivity) context;
		imageViews = new ArrayList<>();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.five_imageview_box_view9, this, true);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		for (int m = R.id.image1; m < R.id.image5 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		gridLayout.setLayoutParams(lp);
		// At 1080 pixels: 360×270, 720×270, 1080×540, 720×270 and 360×270, areas summing to
		// 1080×1080. The heights w/4, w/2 and w/4 add up to the full side.
		GridLayout.LayoutParams lp1 = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp1.width = screenWidth / 3;
		lp1.height = screenWidth / 4;
		imageViews.get(0).setLayoutParams(lp1);
		GridLayout.LayoutParams lp2 = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		lp2.width = screenWidth * 2 / 3;
		lp2.height = screenWidth / 4;
		imageViews.get(1).setLayoutParams(lp2);
		GridLayout.LayoutParams lp3 = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
		lp3.width = screenWidth;
		lp3.height = screenWidth / 2;
		imageViews.get(2).setLayoutParams(lp3);
		GridLayout.LayoutParams lp4 = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
		lp4.width = screenWidth * 2 / 3;
		lp4.height = screenWidth / 4;
		imageViews.get(3).setLayoutParams(lp4);
		GridLayout.LayoutParams lp5 = (GridLayout.LayoutParams) imageViews.get(4).getLayoutParams();
		lp5.width = screenWidth / 3;
		lp5.height = screenWidth / 4;
		imageViews.get(4).setLayoutParams(lp5);
	}

	/**
	 * 重写呈现方法
	 */
	@Override
	public void bindImages() {
		// Five views require at least five stored requests; fewer make get throw.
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
		// Sizes are taken from the grid's children by position, matching requests to the
		// constructor's pixel sizes; a short list throws before being stored.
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
