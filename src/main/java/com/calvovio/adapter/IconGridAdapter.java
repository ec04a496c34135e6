/*
 * Builds a grid of cells, one per entry in icons, each a single TextView that shows its label with
 * the icon drawn above it. The two arrays are matched by index, and getCount follows icons alone.
 * The icon size is 50dp, converted to pixels once in the constructor. Recycled cells are reused as
 * they are, and only their drawable and text are rebound.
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

import com.hike.libary.util.DisplayUtils;

public class IconGridAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final String[] labels;
    private final int[] icons;
    private int iconSize = 0;

    public IconGridAdapter(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.icons = icons;
        // Converted once here, so getView can set the drawable bounds for every cell without
        // measuring again.
        iconSize = DisplayUtils.dipToPx(this.context, 50.0F);
    }

    @Override
    public int getCount() {
        // getView reads labels at the same position, so labels needs at least as many entries as
        // icons.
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
        TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
            // MATCH_PARENT on both axes makes the text view fill the grid cell that the parent
            // assigns.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            textView = (TextView) convertView;
        }
        int icon = icons[position];
        Drawable top = context.getResources().getDrawable(icon);
        // setCompoundDrawables draws each drawable at its own bounds, so they must be set
        // explicitly to the square icon size.
        top.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawables(null, top, null, null);
        textView.setText(labels[position]);
        return textView;
    }
}
