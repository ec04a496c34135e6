/*
 * Builds a five-tile square image block whose side is the screen width: one large tile and four
 * small square ones, all sized in the constructor. setImageFiles stamps each image request with
 * the size of the matching grid child and keeps the list; bindImages then loads every request into
 * the view at the same index and attaches an index-carrying click listener. Call setImageFiles
 * before bindImages.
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

public class FiveImageBoxView6 extends InterfaceGridlayout {

	public FiveImageBoxView6(Context context) {
		this(context, null);
	}

	public FiveImageBoxView6(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Casting requires a MainActivity context; the activity is later used for its image
		// loader.
		activity = (MainActivity) context;
		imageViews = new ArrayList<>();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.five_imageview_box_view6, this, true);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		for (int m = R.id.image1; m < R.id.image5 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		gridLayout.setLayoutParams(lp);
		// The large tile is three quarters wide and full height, and the others are quarter-width
		// squares: at 1080 pixels that is 810×1080 plus four 270×270, whose areas sum to
		// 1080×1080.
		GridLayout.LayoutParams lp1 = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp1.width = screenWidth * 3 / 4;
		lp1.height = screenWidth;
		imageViews.get(0).setLayoutParams(lp1);
		GridLayout.LayoutParams lp2 = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		lp2.width = screenWidth / 4;
		lp2.height = screenWidth / 4;
		imageViews.get(1).setLayoutParams(lp2);
		GridLayout.LayoutParams lp3 = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
		lp3.width = screenWidth / 4;
		lp3.height = screenWidth / 4;
		imageViews.get(2).setLayoutParams(lp3);
		GridLayout.LayoutParams lp4 = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
		lp4.width = screenWidth / 4;
		lp4.height = screenWidth / 4;
		imageViews.get(3).setLayoutParams(lp4);
		GridLayout.LayoutParams lp5 = (GridLayout.LayoutParams) imageViews.get(4).getLayoutParams();
		lp5.width = screenWidth / 4;
		lp5.height = screenWidth / 4;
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
		// Sizes come from the grid children by position, so requests line up with tiles only as
		// far as the layout's child order matches image1 to image5.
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
