/*
 * Builds a square four-picture box from an inflated grid, sizing each cell in the constructor from
 * the screen width in pixels. setImageFiles stamps each image request with its cell's size and
 * keeps the list; bindImages then loads each request into its view and adds a click listener
 * holding the box and the index, so setImageFiles must come first.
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

public class FourImageBoxView9 extends InterfaceGridlayout {

    public FourImageBoxView9(Context context) {
        this(context,null);
    }

    public FourImageBoxView9(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageViews=new ArrayList<RecyclingImageView>();
        // The context must be a MainActivity or this cast throws ClassCastException; its image
        // loader is used in bindImages.
        activity=(MainActivity)context;
        int width=getResources().getDisplayMetrics().widthPixels;

        View view= LayoutInflater.from(context).inflate(R.layout.four_imageview_box_view9,this,true);
        gridLayout= (GridLayout)view.findViewById(R.id.my_gridlayout);
        //按连续id收集图片控件
        for (int i = R.id.image1; i < R.id.image5; i++) {
            // Relies on image1 to image4 having consecutive ids; image5 is the exclusive bound, so
            // four views are collected.
            imageViews.add((RecyclingImageView)view.findViewById(i));
        }
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams)gridLayout.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height = width;
        gridLayout.setLayoutParams(layoutParams);

        // Width 1080 gives cells of 360x360, 360x720, 720x360 and 720x720, whose areas add up to
        // the 1080x1080 grid.
        GridLayout.LayoutParams layoutParams0 = (GridLayout.LayoutParams)imageViews.get(0).getLayoutParams();
        layoutParams0.width=width/3;
        layoutParams0.height = width/3;
        imageViews.get(0).setLayoutParams(layoutParams0);
        GridLayout.LayoutParams layoutParams1 = (GridLayout.LayoutParams)imageViews.get(1).getLayoutParams();
        layoutParams1.width=width/3;
        layoutParams1.height = width *2/3;
        imageViews.get(1).setLayoutParams(layoutParams1);
        GridLayout.LayoutParams layoutParams2 = (GridLayout.LayoutParams)imageViews.get(2).getLayoutParams();
        layoutParams2.width=width*2/3;
        layoutParams2.height = width /3;
        imageViews.get(2).setLayoutParams(layoutParams2);
        GridLayout.LayoutParams layoutParams3 = (GridLayout.LayoutParams)imageViews.get(3).getLayoutParams();
        layoutParams3.width=width*2/3;
        layoutParams3.height = width *2/3;
        imageViews.get(3).setLayoutParams(layoutParams3);
    }



    @Override
    public void bindImages() {
        for (int i = 0; i <imageViews.size() ; i++) {
            activity.getImageLoader().loadImage(getImageFiles().get(i),imageViews.get(i));
            imageViews.get(i).setOnClickListener(new ImageClickListener(this,i));
        }
    }

    @Override
    public ArrayList<ImageRequest> getImageFiles() {
        return imageFiles;
    }

    @Override
    public void setImageFiles(ArrayList<ImageRequest> imageFiles) {
        for (int i = 0; i <gridLayout.getChildCount() ; i++) {
            // Each request gets the size set in the constructor for the grid child at the same
            // index; the list needs at least getChildCount() entries and is changed in place.
            imageFiles.get(i).setSize(gridLayout.getChildAt(i).getLayoutParams().width,gridLayout.getChildAt(i).getLayoutParams().height);
        }
        this.imageFiles = imageFiles;
    }

    @Override
    public View getView() {
        return this;
    }
}
