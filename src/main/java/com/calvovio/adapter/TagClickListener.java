/*
 * Opens a tag search screen when a tag is tapped. A SearchTagFragment gets the tag's Category,
 * serialized under ARG_KEY, and the tag's trimmed text as its title. The activity adds the
 * fragment into main_root, and a separate transaction then shows it.
 */
package com.calvovio.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvovio.model.Category;
import com.calvovio.sport.R;
import com.calvovio.view.fragments.SearchTagFragment;
import com.calvovio.view.ui.shimmer.ShimmerTextView;

class TagClickListener implements View.OnClickListener {
	  final HomeItemAdapter adapter;
	  final Category tagInfo;
	  final ShimmerTextView textView;
	TagClickListener(HomeItemAdapter adapter, Category tagInfo, ShimmerTextView textView) {
	    this.adapter = adapter;
	    this.tagInfo = tagInfo;
	    this.textView = textView;
	  }
	  
	  @Override
	  public void onClick(View v)
	  {
		  // A new fragment is built on every tap, so tapping again adds another instance.
		  Fragment fragment = new SearchTagFragment();
		  Bundle bundle = new Bundle();
		  bundle.putSerializable(SearchTagFragment.ARG_KEY, tagInfo);
		  bundle.putString("title_name", textView.getText().toString().trim());
		  fragment.setArguments(bundle);
		  adapter.activity.addFragment(fragment, R.id.main_root);
		  FragmentTransaction transaction = adapter.activity.getSupportFragmentManager().beginTransaction();
		  transaction.show(fragment);
		  transaction.commit();
	  }
}
