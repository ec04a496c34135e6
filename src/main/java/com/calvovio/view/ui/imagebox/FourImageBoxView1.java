/*
 * Displays four equal square image tiles filling a screen-wide square, each sized to half the
 * display width. The constructor sets the sizes, setImageFiles writes them into the image requests
 * and stores the list, and bindImages loads request i into view i with a click listener carrying
 * i; bindImages relies on setImageFiles having been called.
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

public class FourImageBoxView1 extends InterfaceGridlayout {

	public FourImageBoxView1(Context context) {
		this(context, null);
	}

	public FourImageBoxView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only a MainActivity context passes this cast.
		activity = (MainActivity) context;
		imageViews = new ArrayList<>();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.four_imageview_box_view1, this, true);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		gridLayout.setLayoutParams(lp);
		// Collects exactly four views, assuming image1 to image4 are consecutive ids.
		for (int m = R.id.image1; m < R.id.image4 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		// Each tile is a square half the width on a side: 540×540 at 1080 pixels, four of which
		// fill 1080×1080. With an odd width such as 1081, integer division still yields 540.
		GridLayout.LayoutParams lp1 = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp1.width = screenWidth / 2;
		lp1.height = screenWidth / 2;
		imageViews.get(0).setLayoutParams(lp1);
		GridLayout.LayoutParams lp2 = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		lp2.width = screenWidth / 2;
		lp2.height = screenWidth / 2;
		imageViews.get(1).setLayoutParams(lp2);
		GridLayout.LayoutParams lp3 = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
		lp3.width = screenWidth / 2;
		lp3.height = screenWidth / 2;
		imageViews.get(2).setLayoutParams(lp3);
		GridLayout.LayoutParams lp4 = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
		lp4.width = screenWidth / 2;
		lp4.height = screenWidth / 2;
		imageViews.get(3).setLayoutParams(lp4);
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
		// Each request receives its grid child's size; a list shorter than the child count throws
		// before anything is stored.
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
