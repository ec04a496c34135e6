/*
 * Opens a profile fragment for a comment's author. It builds a partial User holding only the uid,
 * avatar URL, cache key and nickname from the comment, passes it as a serializable argument under
 * "key", and adds the fragment over main_root through the adapter's activity.
 */
package com.calvovio.adapter;

import android.os.Bundle;
import android.view.View;

import com.calvovio.model.Comment;
import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.view.fragments.OtherCenterFragment;

class CommentImageClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final Comment comment;

	CommentImageClickListener(CommentAdapter adapter, Comment item) {
		this.adapter = adapter;
		this.comment = item;
	}

	@Override
	public void onClick(View v) {
		OtherCenterFragment fg = new OtherCenterFragment();
		Bundle args = new Bundle();
		User u = new User();
		u.uid = comment.uid;
		u.headUrl = comment.headUrl;
		u.cacheKeyHash = comment.cacheKeyHash;
		u.nickname = comment.nickname;
		args.putSerializable("key", u);
		fg.setArguments(args);
		adapter.activity.addFragment(fg, R.id.main_root);
	}
}
