/*
 * Shows a single picture filling a square whose side is the screen width in pixels. The
 * constructor inflates the layout, collects the one image view and sizes the grid and the cell;
 * setImageFiles stamps the request with that cell size and keeps the list, and bindImages later
 * loads it and attaches a click listener for index 0.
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

public class OneImageBoxView1 extends InterfaceGridlayout {

    public OneImageBoxView1(Context context) {
        this(context,null);
    }

    public OneImageBoxView1(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.imageViews=new ArrayList<RecyclingImageView>();
        // The cast throws unless the context is a MainActivity, whose image loader bindImages
        // uses.
        this.activity= (MainActivity) context;

        int width=getResources().getDisplayMetrics().widthPixels;
        View view= LayoutInflater.from(context).inflate(R.layout.one_imageview_box_view1,this,true);
        gridLayout= (GridLayout)view.findViewById(R.id.my_gridlayout);

        //按连续id收集图片控件
        for (int i = R.id.image1; i < R.id.image2; i++) {
            // With image2 as the exclusive bound this collects only image1.
            imageViews.add((RecyclingImageView)view.findViewById(i));
        }
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams)gridLayout.getLayoutParams();
        layoutParams.width=width;// 控件的宽强制设成width
        layoutParams.height = width;
        gridLayout.setLayoutParams(layoutParams);

        // Cell and grid share the same side, e.g. 1080x1080 on a 1080-pixel-wide screen.
        GridLayout.LayoutParams layoutParams0 = (GridLayout.LayoutParams)imageViews.get(0).getLayoutParams();
        layoutParams0.width=width;// 控件的宽强制设成width
        layoutParams0.height = width;
        imageViews.get(0).setLayoutParams(layoutParams0);
    }

    @Override
    public ArrayList<ImageRequest> getImageFiles() {
        return imageFiles;
    }

    @Override
    public void setImageFiles(ArrayList<ImageRequest> imageFiles) {
        for (int i = 0; i <gridLayout.getChildCount() ; i++) {
            // The list must hold at least one request per grid child; each is resized in place
            // before the list is stored.
            imageFiles.get(i).setSize(gridLayout.getChildAt(i).getLayoutParams().width,gridLayout.getChildAt(i).getLayoutParams().height);
        }
        this.imageFiles = imageFiles;
    }

    @Override
    public void bindImages() {
        for (int i = 0; i <imageViews.size() ; i++) {
            activity.getImageLoader().loadImage(getImageFiles().get(i),imageViews.get(i));
            imageViews.get(i).setOnClickListener(new ImageClickListener(this,i));
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
