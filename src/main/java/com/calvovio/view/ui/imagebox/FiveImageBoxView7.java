/*
 * Arranges five image tiles in a screen-wide square, mixing one large square, three small squares
 * and one wide tile, with sizes worked out from the display width. After construction,
 * setImageFiles passes each tile's pixel size into the corresponding image request and stores the
 * list; bindImages uses that list to load images and install click listeners that know each tile's
 * index, so the setter must come first.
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

public class FiveImageBoxView7 extends InterfaceGridlayout {

	public FiveImageBoxView7(Context context) {
		this(context, null);
	}

	public FiveImageBoxView7(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A context other than MainActivity fails this cast.
		activity = (MainActivity) context;
		imageViews = new ArrayList<>();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.five_imageview_box_view7, this, true);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		for (int m = R.id.image1; m < R.id.image5 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		// The grid itself is forced to width × width, the square every tile is sized against.
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenWidth;
		gridLayout.setLayoutParams(lp);
		// Tile sizes in thirds: at 1080 pixels, 720×720, two 360×360, 720×360 and 360×360, whose
		// areas add up to 1080×1080.
		GridLayout.LayoutParams lp1 = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		lp1.width = screenWidth * 2 / 3;
		lp1.height = screenWidth * 2 / 3;
		imageViews.get(0).setLayoutParams(lp1);
		GridLayout.LayoutParams lp2 = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		lp2.width = screenWidth / 3;
		lp2.height = screenWidth / 3;
		imageViews.get(1).setLayoutParams(lp2);
		GridLayout.LayoutParams lp3 = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
		lp3.width = screenWidth / 3;
		lp3.height = screenWidth / 3;
		imageViews.get(2).setLayoutParams(lp3);
		GridLayout.LayoutParams lp4 = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
		lp4.width = screenWidth * 2 / 3;
		lp4.height = screenWidth / 3;
		imageViews.get(3).setLayoutParams(lp4);
		GridLayout.LayoutParams lp5 = (GridLayout.LayoutParams) imageViews.get(4).getLayoutParams();
		lp5.width = screenWidth / 3;
		lp5.height = screenWidth / 3;
		imageViews.get(4).setLayoutParams(lp5);
	}
	
	/**
	 * 重写呈现方法
	 */
	@Override
	public void bindImages() {
		// One request is needed per image view; a shorter list throws from get.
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
		// Copies the constructor's widths and heights into the requests so images are requested at
		// tile size.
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
