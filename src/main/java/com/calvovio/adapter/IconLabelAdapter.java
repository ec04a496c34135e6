/*
 * Grid adapter that shows one horizontally centred TextView per entry, with an icon drawn above
 * its label. The count follows the icon array, so labels needs at least as many entries. getItem
 * returns null and item ids are positions.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvovio.sport.R;
import com.hike.libary.util.DisplayUtils;

public class IconLabelAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private final String[] labels;
	private final int[] icons;
	/**
	 * Icons are scaled to a 50 dip square, e.g. 100 px at 2 px per dip.
	 */
	private int iconSize = 0;

	public IconLabelAdapter(Context context, int[] icons, String[] labels) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.labels = labels;
		this.icons = icons;
		iconSize = DisplayUtils.dipToPx(this.context, 50);
	}

	@Override
	public int getCount() {
		return icons.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		if (convertView == null) {
			// Layout, gravity and colour are set only when a view is created; recycled views keep
			// them and get only a new icon and text.
			text = new TextView(context);
			text.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setTextColor(context.getResources().getColor(R.color.BLACK));
		} else {
			text = (TextView) convertView;
		}
		Drawable draw = context.getResources().getDrawable(icons[position]);
		// setCompoundDrawables uses the bounds as given, so they are set first or the icon would
		// have no size.
		draw.setBounds(0, 0, iconSize, iconSize);
		text.setCompoundDrawables(null, draw, null, null);
		text.setText(labels[position]);
		return text;
	}

}
