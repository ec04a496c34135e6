/*
 * Opens a tag search for one label: each click builds a new SearchTagFragment whose arguments
 * carry the Category under ARG_KEY and the trimmed tag text as title_name.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.calvovio.model.Category;
import com.calvovio.sport.R;

class TagClickListener implements OnClickListener {

	final LabelPagerFragment owner;
	final Category tag;
	final TextView tagView;

	TagClickListener(LabelPagerFragment fragment, Category category,
			TextView textview) {
		super();
		owner = fragment;
		tag = category;
		tagView = textview;
	}

	@Override
	public void onClick(View v) {
		Fragment f = new SearchTagFragment();
		Bundle args = new Bundle();
		args.putSerializable(SearchTagFragment.ARG_KEY, tag);
		args.putString("title_name", tagView.getText().toString().trim());
		f.setArguments(args);
		// addFragment places it in main_root, and a separate transaction then shows it, so each
		// click adds another fragment.
		owner.getMainActivity().addFragment(f, R.id.main_root);
		FragmentTransaction transaction = owner.getMainActivity()
				.getSupportFragmentManager().beginTransaction();
		transaction.show(f);
		transaction.commit();
	}

}
