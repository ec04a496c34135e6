/*
 * Shows five image tiles inside a screen-wide square, with every tile size computed from the
 * display width in the constructor. Those sizes flow into the image requests through
 * setImageFiles, which stores the list, and bindImages then loads request i into image view i and
 * gives each view a click listener holding its index. bindImages reads the stored list, so it
 * depends on setImageFiles having been called.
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

public class FiveImageBoxView5 extends InterfaceGridlayout {

	public FiveImageBoxView5(Context context) {
		this(context, null);
	}

	public FiveImageBoxView5(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be a MainActivity, since bindImages reaches the image loader through
		// it.
		activity = (MainActivity) context;
		imageViews = new ArrayList<>();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.five_imageview_box_view5, this, true);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		// The loop adds one view per id from image1 up to and including image5, relying on those
		// ids being numbered consecutively.
		for (int m = R.id.image1; m < R.id.image5 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		gridLayout.setLayoutParams(lp);
		// Here the full-width tile comes first and the four half-width tiles follow; with a
		// 1080-pixel screen that is 1080×360 and four 540×360, together exactly the 1080×1080
		// area. Odd widths lose a pixel to integer division.
		GridLayout.LayoutParams lp1 = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp1.width = screenWidth;
		lp1.height = screenWidth / 3;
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
		// Five views means the stored list needs at least five requests, or get throws.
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
		// Sizes are written into the caller's ImageRequest objects before the list is stored. A list
		// shorter than the child count throws.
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
