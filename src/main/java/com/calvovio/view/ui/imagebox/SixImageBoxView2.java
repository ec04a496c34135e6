/*
 * Shows six pictures as equal cells in a screen-wide square, each half the width and a third of
 * the height. The constructor inflates the layout, gathers the six image views and sets their
 * sizes. setImageFiles puts each cell's size on the image request at the same child index and
 * keeps the list, and bindImages loads those requests and attaches click listeners by index.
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

public class SixImageBoxView2 extends InterfaceGridlayout {

    public SixImageBoxView2(Context context) {
        this(context,null);
    }

    public SixImageBoxView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.imageViews =new ArrayList<RecyclingImageView>();
        // This cast throws for any context that is not a MainActivity; bindImages needs its image
        // loader.
        this.activity= (MainActivity) context;
        int width=getResources().getDisplayMetrics().widthPixels;
        View view= LayoutInflater.from(context).inflate(R.layout.six_imageview_box_view2,this,true);
        gridLayout= (GridLayout)view.findViewById(R.id.my_gridlayout);

        //按连续id收集图片控件
        for (int i = R.id.image1; i < R.id.image6; i++) {
            // Counts on ids image1 to image6 being consecutive; the loop takes the first five and
            // image6 is appended after it.
            imageViews.add((RecyclingImageView)view.findViewById(i));
        }
        imageViews.add((RecyclingImageView)view.findViewById(R.id.image6));
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams)gridLayout.getLayoutParams();
        layoutParams.width=width;// 控件的宽强制设成width
        layoutParams.height = width;
        gridLayout.setLayoutParams(layoutParams);

        // Two columns of three rows: width 1080 gives 540x360 cells, while 1000 gives 500x333,
        // leaving one pixel of the 1000-pixel height unfilled because of integer division.
        GridLayout.LayoutParams layoutParams0 = (GridLayout.LayoutParams)imageViews.get(0).getLayoutParams();
        layoutParams0.width=width/2;
        layoutParams0.height = width/3;
        imageViews.get(0).setLayoutParams(layoutParams0);
        GridLayout.LayoutParams layoutParams1 = (GridLayout.LayoutParams)imageViews.get(1).getLayoutParams();
        layoutParams1.width=width/2;
        layoutParams1.height = width/3;
        imageViews.get(1).setLayoutParams(layoutParams1);
        GridLayout.LayoutParams layoutParams2 = (GridLayout.LayoutParams)imageViews.get(2).getLayoutParams();
        layoutParams2.width=width/2;
        layoutParams2.height = width/3;
        imageViews.get(2).setLayoutParams(layoutParams2);
        GridLayout.LayoutParams layoutParams3 = (GridLayout.LayoutParams)imageViews.get(3).getLayoutParams();
        layoutParams3.width=width/2;
        layoutParams3.height = width/3;
        imageViews.get(3).setLayoutParams(layoutParams3);
        GridLayout.LayoutParams layoutParams4 = (GridLayout.LayoutParams)imageViews.get(4).getLayoutParams();
        layoutParams4.width=width/2;
        layoutParams4.height = width/3;
        imageViews.get(4).setLayoutParams(layoutParams4);
        GridLayout.LayoutParams layoutParams5 = (GridLayout.LayoutParams)imageViews.get(5).getLayoutParams();
        layoutParams5.width=width/2;
        layoutParams5.height = width/3;
        imageViews.get(5).setLayoutParams(layoutParams5);


    }

    @Override
    public void bindImages() {
        for (int i = 0; i <imageViews.size() ; i++) {
            // Assumes imageFiles was set with at least as many requests as there are image views;
            // a null or short list throws here.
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
            // Requests are resized in place to their cell's layout width and height, by child
            // index, before the list is kept by reference.
            imageFiles.get(i).setSize(gridLayout.getChildAt(i).getLayoutParams().width,gridLayout.getChildAt(i).getLayoutParams().height);
        }
        this.imageFiles = imageFiles;
    }

    @Override
    public View getView() {
        return this;
    }
}
