/*
 * Binds each Image to a staggered-grid cell holding only a thumbnail, whose height is a random
 * 1.0–1.5 times its width and fixed per position. Thumbnails come from item.thumb and load through
 * the activity's image loader into a square of half the screen width less one dip, cached as JPEG
 * under the thumb's hash. The context must be a MainActivity.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.Image;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.calvovio.view.ui.staggeredgrid.DynamicHeightImageView;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.util.DisplayUtils;

import java.io.File;
import java.util.List;
import java.util.Random;

public class DetailAdapter extends ArrayAdapter<Image> {

	private final MainActivity activity;
	// Random height ratio, cached per position
	private static final SparseArray<Double> heightCache = new SparseArray<Double>();
	private Random random = new Random();
	private final LayoutInflater inflater;

	public static class DetailViewHolder {
		private DynamicHeightImageView image;
	}

	public DetailAdapter(Context context, int resource, List<Image> objects) {
		super(context, resource, objects);
		this.activity = (MainActivity) context;
		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Image item = getItem(position);
		DetailViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.detail_grid_item, parent, false);
			holder = new DetailViewHolder();
			holder.image = (DynamicHeightImageView) convertView
					.findViewById(R.id.dgimage);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}

		double heightRatio = cachedHeightRatio(position);

		holder.image.setHeightRatio(heightRatio);

		// Example: a 720 px screen at 2 px per dip gives (720 - 2) / 2 = 359 px.
		int size = (activity.getScreenWidth() - DisplayUtils.dipToPx(this.activity, 1.0f)) / 2;

		ImageRequest request = new ImageRequest(new File(AppDirs.getImageDir(),
				item.thumb.imageHash));
		request.setSize(size, size);
		request.setCompressFormat(Bitmap.CompressFormat.JPEG);
		request.setUrl(item.thumb.url);
		activity.getImageLoader().loadImage(request, holder.image);
		return convertView;
	}

	/**
	 * Zero means not yet cached, since generated ratios are at least 1.0. This static cache is
	 * separate from CategoryAdapter's, is shared by all DetailAdapter instances and is keyed by
	 * position alone.
	 */
	private double cachedHeightRatio(int position) {
		double ratio = heightCache.get(position, 0d);
		if (ratio == 0) {
			ratio = randomHeightRatio();
			heightCache.append(position, ratio);
		}
		return ratio;
	}

	private double randomHeightRatio() {
		// nextDouble lies in [0, 1); halved and shifted, it gives [1.0, 1.5), e.g. 0.6 becomes
		// 1.3.
		return (random.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5
													// the width
	}
}
