/*
 * Lists User entries with avatar, nickname and an optional location. Avatar loading goes through a
 * FavoriteImageLoader supplied with setImageLoader; until one is set, no image is loaded. Tapping
 * the avatar opens that user's profile through FavoriteImageClickListener, while the row listener
 * does nothing. The context must be a MainActivity.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;
import com.hike.libary.util.DisplayUtils;

import java.io.File;
import java.util.List;

public class FavoriteAdapter extends ArrayAdapter<User> {
	private FavoriteImageLoader imageLoader;
	final MainActivity activity;
	protected int imageSize = 0;

	public static class FavoriteViewHolder {
		private RecyclingImageView image;
		private TextView title, location;
	}

	private final LayoutInflater inflater;

	public FavoriteAdapter(Context context, int resource, List<User> objects) {
		super(context, resource, objects);
		this.activity = (MainActivity) context;
		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Fixed 40 dip avatar square, converted to pixels once for all rows.
		imageSize = DisplayUtils.dipToPx(context, 40);
	}

	public void setImageLoader(FavoriteImageLoader l) {
		this.imageLoader = l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		User item = getItem(position);
		FavoriteViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fg_fav_item, parent, false);
			holder = new FavoriteViewHolder();
			holder.image = (RecyclingImageView) convertView
					.findViewById(R.id.cm_img);
			holder.title = (TextView) convertView.findViewById(R.id.cm_name);
			holder.location = (TextView) convertView
					.findViewById(R.id.cm_location);
			convertView.setTag(holder);

		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}

		// The request targets a JPEG file named by the user's cacheKeyHash in the image directory,
		// with headUrl as its source.
		ImageRequest request = new ImageRequest(new File(AppDirs.getImageDir(), item.cacheKeyHash));
		request.setSize(imageSize, imageSize);
		request.setCompressFormat(Bitmap.CompressFormat.JPEG);
		request.setUrl(item.headUrl);
		if (imageLoader != null) {
			imageLoader.load(request, holder.image);
		}
		holder.title.setText(item.nickname);
		// An empty location or the literal "null" hides the view. Both branches set visibility
		// because a recycled row keeps its last state.
		if (!TextUtils.isEmpty(item.location)
				&& !item.location.equals("null")) {
			holder.location.setText(item.location);
			holder.location.setVisibility(View.VISIBLE);
		} else {
			holder.location.setVisibility(View.GONE);
		}
		// Listeners are replaced on every bind, so a recycled row's avatar opens the user now
		// shown, not an earlier one.
		convertView.setOnClickListener(new FavoriteItemClickListener(this));
		holder.image.setOnClickListener(new FavoriteImageClickListener(this,
				item));
		return convertView;
	}

	public interface FavoriteImageLoader {
		void load(ImageRequest request, RecyclingImageView image);
	}
}
