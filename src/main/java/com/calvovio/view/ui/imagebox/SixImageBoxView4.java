/*
 * Lays out six image views in a square grid as wide as the screen and loads one image request into
 * each. The constructor fixes every cell's pixel size from the display width. setImageFiles copies
 * those sizes into the requests, and bindImages then loads request i into view i and attaches a
 * click listener holding i, so setImageFiles must come first.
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

public class SixImageBoxView4 extends InterfaceGridlayout  {
	
	public SixImageBoxView4(Context context)  {
		this(context, null);
	}

	public SixImageBoxView4(Context context, AttributeSet attrs)  {
		super(context, attrs);
		imageViews =  new ArrayList<RecyclingImageView>();
		// The context must be a MainActivity. Any other context makes this cast throw, and
		// bindImages needs the activity for its image loader.
		activity = (MainActivity) context;
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// This is the full display width in pixels, not the parent's width, so the box always
		// spans the screen wherever it is placed.
		int width = dm.widthPixels;
		
		// With attachToRoot true, inflate returns the root, so view is this box itself and the
		// lookups below search its children.
		View view = LayoutInflater.from(context).inflate(R.layout.six_imageview_box_view4, this,true);
		gridLayout = (GridLayout)view.findViewById(R.id.my_gridlayout);
		// Visits every integer id from image1 up to image6, so image1 to image5 land in order only
		// when those generated ids are consecutive. image6 is appended afterwards, which makes the
		// list index equal to the image number minus one.
		for(int i = R.id.image1; i < R.id.image6; i++) {
			RecyclingImageView imageView = (RecyclingImageView) view.findViewById(i);
			imageViews.add(imageView);
		}
		imageViews.add((RecyclingImageView) view.findViewById(R.id.image6));
		GridLayout.LayoutParams lp = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
		lp.width = width;
		lp.height = width;
		gridLayout.setLayoutParams(lp);
		
		{
			// On a 1080 pixel screen, cells 0 and 3 become 540 by 540 and the rest 540 by 270, and
			// their areas add up to the full square. Integer division truncates, so at 1081 pixels
			// the cell sizes still sum to 1080.
			GridLayout.LayoutParams imgLayoutParams = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
			imgLayoutParams.width = width / 2;
			imgLayoutParams.height = width / 2;
			imageViews.get(0).setLayoutParams(imgLayoutParams);
		}
		{
			GridLayout.LayoutParams imgLayoutParams = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
			imgLayoutParams.width = width / 2;
			imgLayoutParams.height = width / 4;
			imageViews.get(1).setLayoutParams(imgLayoutParams);
		}
		{
			GridLayout.LayoutParams imgLayoutParams = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
			imgLayoutParams.width = width / 2;
			imgLayoutParams.height = width / 4;
			imageViews.get(2).setLayoutParams(imgLayoutParams);
		}
		{
			GridLayout.LayoutParams imgLayoutParams = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
			imgLayoutParams.width = width / 2;
			imgLayoutParams.height = width / 2;
			imageViews.get(3).setLayoutParams(imgLayoutParams);
		}
		{
			GridLayout.LayoutParams imgLayoutParams = (GridLayout.LayoutParams) imageViews.get(4).getLayoutParams();
			imgLayoutParams.width = width / 2;
			imgLayoutParams.height = width / 4;
			imageViews.get(4).setLayoutParams(imgLayoutParams);
		}
		{
			GridLayout.LayoutParams imgLayoutParams = (GridLayout.LayoutParams) imageViews.get(5).getLayoutParams();
			imgLayoutParams.width = width / 2;
			imgLayoutParams.height = width / 4;
			imageViews.get(5).setLayoutParams(imgLayoutParams);
		}
	}

	/**
	 * Reads the list stored by setImageFiles through getImageFiles. That list must hold at least
	 * one entry per image view, or get throws.
	 */
	@Override
	public void bindImages() {
		for(int i = 0 ; i < imageViews.size(); i++) {
			activity.getImageLoader().loadImage(getImageFiles().get(i), imageViews.get(i));
			imageViews.get(i).setOnClickListener(new ImageClickListener(this,i));
		}
	}

	@Override
	public ArrayList<ImageRequest> getImageFiles() {
		return imageFiles;
	}

	@Override
	public void setImageFiles(ArrayList<ImageRequest> imageFiles) {
		// Each ImageRequest takes the size of the grid child at the same index. The list must follow
		// child order and hold at least getChildCount() entries. The caller's objects are changed
		// before the list is stored.
		for (int i=0; i<gridLayout.getChildCount(); i++) {
			// Copies the sizes set in the constructor, so on a 1080 pixel screen a 540 by 270
			// child yields setSize(540, 270).
			imageFiles.get(i).setSize(gridLayout.getChildAt(i).getLayoutParams().width,gridLayout.getChildAt(i).getLayoutParams().height);		
		}
		this.imageFiles = imageFiles;
	}

	@Override
	public View getView() {
		return this;
	}
	
}
