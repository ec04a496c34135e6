/*
 * Shows four images in a square grid sized from the screen width: a half-by-half cell, two
 * half-wide cells a quarter tall, and a full-width cell half tall. The constructor inflates the
 * layout, collects the four image views into the inherited list and writes each cell's size.
 * setImageFiles stamps every request with the size of the grid child at the same position and
 * keeps the list. bindImages then loads request i into view i, so setImageFiles must run before
 * it.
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

public class FourImageBoxView4 extends InterfaceGridlayout {

    public FourImageBoxView4(Context context) {
        this(context, null);
    }

    public FourImageBoxView4(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageViews = new ArrayList<>();
        // The context must be a MainActivity or this cast throws; bindImages relies on it for the
        // image loader.
        activity = (MainActivity) context;

        int screenWidth = getResources().getDisplayMetrics().widthPixels;

        View v = LayoutInflater.from(context).inflate(R.layout.four_imageview_box_view4, this, true);
        gridLayout = (GridLayout) v.findViewById(R.id.my_gridlayout);

        // image view ids are consecutive, starting at image1
        for (int i = R.id.image1; i < R.id.image5; i++) {
            imageViews.add((RecyclingImageView) v.findViewById(i));
        }

        // Forces the grid to a square with screen-width sides; the cast needs
        // GridLayout.LayoutParams.
        GridLayout.LayoutParams param = (GridLayout.LayoutParams) gridLayout.getLayoutParams();
        param.width = screenWidth;
        param.height = screenWidth;
        gridLayout.setLayoutParams(param);

        // With a 1080-pixel screen this cell is 540 by 540, the next two are 540 by 270 (together
        // 540 tall) and the last is 1080 by 540.
        param = (GridLayout.LayoutParams) imageViews.get(0).getLayoutParams();
        param.width = screenWidth / 2;
        param.height = screenWidth / 2;
        imageViews.get(0).setLayoutParams(param);

        param = (GridLayout.LayoutParams) imageViews.get(1).getLayoutParams();
        param.width = screenWidth / 2;
        param.height = screenWidth / 4;
        imageViews.get(1).setLayoutParams(param);

        param = (GridLayout.LayoutParams) imageViews.get(2).getLayoutParams();
        param.width = screenWidth / 2;
        param.height = screenWidth / 4;
        imageViews.get(2).setLayoutParams(param);

        param = (GridLayout.LayoutParams) imageViews.get(3).getLayoutParams();
        param.width = screenWidth;
        param.height = screenWidth / 2;
        imageViews.get(3).setLayoutParams(param);
    }

    /**
     * 将四张图片呈现在有指定的四张照片的容器中
     */
    @Override
    public void bindImages() {
        // Needs a stored list with at least as many entries as there are image views, or get(i)
        // fails.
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
        // Request i gets the size of the grid's i-th child, set in the constructor, so each image
        // is requested at its cell's pixel size; the list is changed in place and needs at least
        // getChildCount() entries.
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
