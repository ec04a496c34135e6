/*
 * Grid adapter for category header images, four columns wide and at most fifty cells. Cell width
 * comes from the screen width, and cell height from the first category's image proportions. Each
 * cell loads its image through the activity's image loader.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.Category;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;
import com.hike.libary.util.DisplayUtils;

import java.io.File;
import java.util.List;

public class HeadAdapter extends ArrayAdapter<Category> {
	/**
	 * Cells share the screen with five 5 dp gaps: one before each column and one after the last.
	 */
	private static final int COLUMN_COUNT = 4;
	protected int itemWidth = 0;
	protected int itemHeight = 0;
	private final LayoutInflater inflater;
	private final MainActivity activity;
	public HeadAdapter(Context context, int textViewResourceId,
			List<Category> items) {
		super(context, textViewResourceId, items);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = (MainActivity) context;
		// At 1080 px wide, with 5 dp = 15 px: (1080 - 15 * 5) / 4 = 251 px per cell.
		itemWidth = (activity.getScreenWidth() - DisplayUtils.dipToPx(context, 5) * (COLUMN_COUNT + 1)) / COLUMN_COUNT;
	}
	
	@Override
	public int getCount() {
		// Lists longer than fifty categories are cut to fifty.
		return Math.min(50, super.getCount());
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category = getItem(position);
		HeadHolder holder = null;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.fg_home_head_item, parent, false);
			holder = new HeadHolder();
			holder.imageView = (RecyclingImageView) convertView.findViewById(R.id.head_item);
			// Height is set once, from the first category seen, and reused for every cell.
			// Example: a 300x200 image with width 251 gives 251 / 300 * 200 = 167.
			if(itemHeight == 0)
			{
				itemHeight = (int) ((float) itemWidth / category.width * category.height);
			}
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
			holder.imageView.setLayoutParams(params);
			convertView.setTag(holder);
		}else{
			holder = (HeadHolder) convertView.getTag();
		}
		// The image file is named by the category's image hash inside the app image directory, and
		// the URL is where the image is fetched from.
		ImageRequest request = new ImageRequest(new File(AppDirs.getImageDir(), category.imageHash));
		request.setSize(itemWidth, itemHeight);
		request.setCompressFormat(Bitmap.CompressFormat.JPEG);
		request.setUrl(category.url);
		activity.getImageLoader().loadImage(request, holder.imageView);
		
		convertView.setOnClickListener(new HeadClickListener(this));
		
		return convertView;
	}

	public static class HeadHolder{
		private RecyclingImageView imageView;
	}
}
