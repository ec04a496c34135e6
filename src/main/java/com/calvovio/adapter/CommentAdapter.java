/*
 * Binds Comment rows: avatar, nickname, text, date, an optional location and the brand. Avatar
 * loading goes through a CommentImageLoader set from outside; until one is set, no image is
 * loaded. Tapping the avatar opens the commenter's profile through CommentImageClickListener,
 * while the row listener does nothing. The constructor casts the context, so it must be a
 * MainActivity.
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
import com.calvovio.model.Comment;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;
import com.hike.libary.util.DateUtils;
import com.hike.libary.util.DisplayUtils;

import java.io.File;
import java.util.List;

public class CommentAdapter extends ArrayAdapter<Comment> {
	private CommentImageLoader imageLoader;
	final MainActivity activity;
	protected int imageSize = 0;

	public static class CommentViewHolder {
		private RecyclingImageView image;
		private TextView name, content, location, time, brand;
	}

	private final LayoutInflater inflater;

	public CommentAdapter(Context context, int resource, List<Comment> objects) {
		super(context, resource, objects);
		this.activity = (MainActivity) context;
		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Avatars use a fixed 40 dip square, converted once, e.g. 120 px at 3 px per dip.
		imageSize = DisplayUtils.dipToPx(context, 40);
	}

	public void setImageLoader(CommentImageLoader l) {
		this.imageLoader = l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment item = getItem(position);
		CommentViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fg_comment_item, parent,
					false);
			holder = new CommentViewHolder();
			holder.image = (RecyclingImageView) convertView
					.findViewById(R.id.cm_img);
			holder.name = (TextView) convertView.findViewById(R.id.cm_name);
			holder.content = (TextView) convertView
					.findViewById(R.id.cm_content);
			holder.location = (TextView) convertView
					.findViewById(R.id.cm_location);
			holder.time = (TextView) convertView.findViewById(R.id.cm_time);
			holder.brand = (TextView) convertView.findViewById(R.id.cm_brand);
			convertView.setTag(holder);

		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// The avatar is cached as JPEG under the comment's cacheKeyHash in the image directory,
		// with headUrl as its source. The request is built even when no loader is set.
		ImageRequest request = new ImageRequest(new File(AppDirs.getImageDir(), item.cacheKeyHash));
		request.setSize(imageSize, imageSize);
		request.setCompressFormat(Bitmap.CompressFormat.JPEG);
		request.setUrl(item.headUrl);
		if (imageLoader != null) {
			imageLoader.load(request, holder.image);
		}
		holder.name.setText(item.nickname);
		holder.content.setText(item.txt);
		holder.time.setText(DateUtils.format(item.time, "yyyy-MM-dd"));
		// An empty location or the literal text "null" hides the view. Both branches set
		// visibility because a recycled row keeps its previous state.
		if (!TextUtils.isEmpty(item.location)
				&& !item.location.equals("null")) {
			holder.location.setText(item.location);
			holder.location.setVisibility(View.VISIBLE);
		} else {
			holder.location.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(item.brand) && !item.brand.equals("null")) {
			holder.brand.setText(item.brand);
		} else {
			// A missing brand shows a fixed placeholder label rather than hiding the view.
			holder.brand.setText("未知");
		}

		// New listeners are attached on every bind, so a recycled row's avatar always refers to
		// the comment now shown.
		convertView.setOnClickListener(new CommentItemClickListener(this));
		holder.image.setOnClickListener(new CommentImageClickListener(this,
				item));
		return convertView;
	}

	public interface CommentImageLoader {
		void load(ImageRequest request, RecyclingImageView image);
	}
}
