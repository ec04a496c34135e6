/*
 * Shows a grid of local image files, given as path strings, followed by one trailing cell that
 * serves as the add button. Callers must set the ImageLoader and the item size before the grid
 * first draws, because getView uses both. The listener is optional. The full flag decides whether
 * the trailing cell shows the add icon or stays blank and unclickable.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.calvovio.sport.R;
import com.hike.libary.image.ImageLoader;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadGridAdapter extends ArrayAdapter<String> {

	private boolean full = false;
	private final LayoutInflater inflater;
	private ImageLoader imageLoader;
	private int itemSize;
	private UploadActionListener listener;
	private final ArrayList<String> items;

	public UploadGridAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		// The cast requires an ArrayList. The same list backs both getItem and getCount, so
		// changes to it show in both.
		items = (ArrayList<String>) objects;
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public boolean isFull() {
		return full;
	}

	public void setFull(boolean full) {
		this.full = full;
	}

	public void setListener(UploadActionListener listener) {
		this.listener = listener;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public void setItemSize(int itemSize) {
		this.itemSize = itemSize;
	}

	// One extra cell at the end for the add button
	@Override
	public int getCount() {
		// With three paths the count is 4: positions 0 to 2 are images and position 3 is the add
		// cell.
		return items.size() + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UploadViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fg_upload_grid_item, parent, false);
			holder = new UploadViewHolder();
			holder.image = (RecyclingImageView) convertView.findViewById(R.id.up_item);
			// The cast assumes the image sits inside a LinearLayout. The size is applied only at
			// inflation, so a later setItemSize call affects only cells inflated after it.
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
			layoutParams.width = itemSize;
			layoutParams.height = itemSize;
			holder.image.setLayoutParams(layoutParams);
			convertView.setTag(holder);
		} else {
			holder = (UploadViewHolder) convertView.getTag();
		}
		// The last position is always the add cell, and every earlier position maps to a path in
		// items.
		if (position != (getCount() - 1)) {
			ImageRequest request = new ImageRequest(new File(getItem(position)));
			// The image is requested at the cell size in both dimensions.
			request.setSize(itemSize, itemSize);
			imageLoader.loadImage(request, holder.image);
			if (listener != null) {
				// A tap on the cell calls back with that cell's position.
				holder.image.setOnClickListener(new UploadClickListener(listener, position, false));
			}
		} else {
			if (!isFull()) {
				holder.image.setImageResource(R.drawable.upload_jia);
				holder.image.setBackgroundResource(R.drawable.upload_label_selector);
				if (listener != null) {
					// The true flag marks this as the add-cell click, set apart from the image
					// clicks above, which pass false.
					holder.image.setOnClickListener(new UploadClickListener(listener, position, true));
				}
			} else {
				// When full, the add cell loses its image and its clicks, which leaves an empty
				// slot.
				holder.image.setImageDrawable(null);
				holder.image.setClickable(false);
			}
		}
		return convertView;
	}

	/**
	 * Tap callbacks, each given the position of the tapped cell.
	 */
	public static interface UploadActionListener {
		public void onImageClick(int position);

		public void onAddClick(int position);
	}

	public static class UploadViewHolder {
		private RecyclingImageView image;
	}
}
