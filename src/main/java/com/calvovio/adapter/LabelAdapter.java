/*
 * Shows a list of Link items as underlined blue text, using a view holder that caches the TextView
 * on each inflated row. Each bind attaches a new LabelClickListener that holds this adapter and
 * the row's Link, so a tap opens that link's url.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calvovio.sport.R;
import com.hike.libary.ui.RecyclingImageView;

import java.util.List;

import com.calvovio.model.Link;

public class LabelAdapter extends ArrayAdapter<Link> {

	private final LayoutInflater inflater;

	public LabelAdapter(Context context, int resource, List<Link> objects) {
		super(context, resource, objects);
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Link link = getItem(position);
		LabelViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fg_label_item, parent, false);
			holder = new LabelViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.lag_txt);
			// The colour is the same for every row, so it is set once at inflation and stays with
			// the row when it is recycled.
			holder.label.setTextColor(Color.BLUE);
			convertView.setTag(holder);
		} else {
			holder = (LabelViewHolder) convertView.getTag();
		}
		// The span runs from 0 to the full length, so the whole name is underlined.
		SpannableString spannable = new SpannableString(link.name);
		spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
		holder.label.setText(spannable);
		// Replaced on every bind, because a recycled row may have shown a different Link before.
		convertView.setOnClickListener(new LabelClickListener(this, link));
		return convertView;
	}

	public static class LabelViewHolder {

		private TextView label;

		private RecyclingImageView imageView;

	}
}
