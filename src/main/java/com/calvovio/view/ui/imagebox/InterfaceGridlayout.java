package com.calvovio.view.ui.imagebox;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;

import com.calvovio.activity.MainActivity;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;

/**
 * Base of the image boxes: a GridLayout that holds the inflated grid, its image cells and the
 * requests shown in them. The context must be a MainActivity, whose image loader the boxes use.
 */
public abstract class InterfaceGridlayout extends GridLayout implements ImageBoxView {

	protected MainActivity activity;
	protected GridLayout gridLayout;
	protected ArrayList<RecyclingImageView> imageViews;
	protected ArrayList<ImageRequest> imageFiles;
	protected ImageBoxListener listener;

	public InterfaceGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (MainActivity) context;
	}

	@Override
	public void setoClickListener(ImageBoxListener listener) {
		this.listener = listener;
	}
}
