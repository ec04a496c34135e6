/*
 * Builds a screen-wide square block of three image cells sized from the display width in pixels:
 * two half-width squares and a third cell half the width and the full height. The constructor
 * inflates the layout into this view, gathers the RecyclingImageViews in ids order and sets each
 * size through its layout params. setImageFiles writes every grid child's pixel size onto the
 * matching ImageRequest before storing the list, so the requests carry their target size.
 * bindImages loads request i into cell i through the MainActivity's image loader and attaches a
 * click listener that carries index i.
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

/**
 * 三个图片盒子布局（左右布局）
 *
 *
 */
public class ThreeImageBoxView2 extends InterfaceGridlayout {
	private int ids[]={(R.id.image1),(R.id.image2),(R.id.image3)};
	
	public ThreeImageBoxView2(Context context) {
		this(context, null);
	}
	
	public ThreeImageBoxView2(Context context, AttributeSet attrs) {
		super(context, attrs);
        
		imageViews = new ArrayList<RecyclingImageView>();
		activity = (MainActivity) context;
		int width = this.getResources().getDisplayMetrics().widthPixels;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.three_imageview_box_view2, this,true);
		gridLayout = (GridLayout) view.findViewById(R.id.my_gridlayout);
		
		for (int i = 0; i < ids.length; i++) {
			imageViews.add((RecyclingImageView) view.findViewById(ids[i]));
		}
		
		// The cast needs the parent to hand out GridLayout.LayoutParams, or construction throws
		// ClassCastException.
		GridLayout.LayoutParams params=(GridLayout.LayoutParams) gridLayout.getLayoutParams();
		params.width=width;
		params.height=width;
		gridLayout.setLayoutParams(params);
		
		params=(GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
		params.width=width/2;
		params.height=width/2;
		imageViews.get(0).setLayoutParams(params);
		
		params=(GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
		params.width=width/2;
		params.height=width/2;
		imageViews.get(1).setLayoutParams(params);
		
		// On a 1080-pixel screen this cell becomes 540 by 1080 beside two 540-pixel squares.
		params=(GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
		params.width=width/2;
		params.height=width;
		imageViews.get(2).setLayoutParams(params);
	}
	@Override
	public void bindImages() {
		for (int i = 0; i < imageViews.size(); i++) {
			activity.getImageLoader().loadImage(getImageFiles().get(i), imageViews.get(i));
			//设置点击事件
			imageViews.get(i).setOnClickListener(new ImageClickListener(this,i));
		}
	}
	@Override
	public View getView() {
		return this;
	}
	@Override
	public ArrayList<ImageRequest> getImageFiles() {
		return this.imageFiles;
	}
	@Override
	public void setImageFiles(ArrayList<ImageRequest> images) {
		// Sizes come from the grid's children in child order, and get throws
		// IndexOutOfBoundsException if images is shorter than the child count.
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			images.get(i).setSize(gridLayout.getChildAt(i).getLayoutParams().width, gridLayout.getChildAt(i).getLayoutParams().height);
		}
		this.imageFiles=images;
	}
}
