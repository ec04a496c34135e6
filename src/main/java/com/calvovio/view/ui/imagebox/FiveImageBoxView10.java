package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;

import com.calvovio.sport.R;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;

/**
 * Five-image square box as wide as the screen: a wide tile over four quarter-wide tiles.
 */
public class FiveImageBoxView10 extends InterfaceGridlayout {

	public FiveImageBoxView10(Context context) {
		this(context, null);
	}

	public FiveImageBoxView10(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageViews = new ArrayList<>();
		int w = getResources().getDisplayMetrics().widthPixels;
		View v = inflate(context, R.layout.five_imageview_box_view10, this);
		gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);
		for (int m = R.id.image1; m < R.id.image5 + 1; m++) {
			imageViews.add((RecyclingImageView) v.findViewById(m));
		}
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = w;
		lp.height = w;
		gridLayout.setLayoutParams(lp);
		int[][] sizes = {{w, w * 2 / 3}, {w / 4, w / 3}, {w / 4, w / 3}, {w / 4, w / 3}, {w / 4, w / 3}};
		for (int i = 0; i < sizes.length; i++) {
			lp = (GridLayout.LayoutParams) imageViews.get(i).getLayoutParams();
			lp.width = sizes[i][0];
			lp.height = sizes[i][1];
			imageViews.get(i).setLayoutParams(lp);
		}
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
	public void setImageFiles(ArrayList<ImageRequest> imageFiles) {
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
