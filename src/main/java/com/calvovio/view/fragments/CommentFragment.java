/*
 * Shows the comments of one goods item as a paged list with load-more. loadData builds the adapter
 * over the shared comments list and requests the current page, starting at 1. Each CommentCallback
 * success appends that page and increments page. Image loads from the adapter reach displayImage
 * through CommentImageListener. displayImage runs a load at once when the fragment is visible and
 * otherwise parks it in imageCache until setUserVisibleHint(true). onPause drops any parked loads.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvovio.activity.MainActivity;
import com.calvovio.adapter.CommentAdapter;
import com.calvovio.model.Comment;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.util.ApiUrls;
import com.calvovio.view.ui.LoadMoreListView;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Paged comments for the goods item passed under "key". Image loads are deferred while
 * getUserVisibleHint() is false, as in HomeListFragment.
 */
public class CommentFragment extends BaseFragment {
	LoadMoreListView listView;
	CommentAdapter adapter;
	/**
	 * Next page to request; only CommentCallback advances it, after a non-empty result.
	 */
	int page = 1;
	/**
	 * The adapter and CommentCallback both hold this list, and the final field keeps the adapter's
	 * reference valid.
	 */
	final ArrayList<Comment> comments = new ArrayList<Comment>();
	private Goods post = null;
	/**
	 * Weak keys let an image view that is no longer referenced drop out of the pending loads. A
	 * view queued twice keeps only its latest request.
	 */
	private final WeakHashMap<RecyclingImageView, ImageRequest> imageCache = new WeakHashMap<RecyclingImageView, ImageRequest>();
	
	@Override
	public AbstractFragmentActivity getHostActivity() {
		return this.getMainActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		// loadPage reads post.id, so the arguments are expected to carry a Goods under "key".
		if (args != null)
			post = (Goods) args.getSerializable("key");
		super.onCreate(savedInstanceState);
	}

	@Override
	public RequestHelper getRequestHelper() {
		return getMainActivity().getCommonParams();
	}

	public MainActivity getMainActivity() {
		return ((MainActivity) getActivity());
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return layoutInflater.inflate(R.layout.fg_comment_pager, container, false);
	}

	@Override
	public void loadData() {
		// The adapter is created here, not in findViews, which is why addComment checks it for
		// null.
		adapter = new CommentAdapter(context, R.layout.fg_comment_item, comments);
		adapter.setImageLoader(new CommentImageListener(this));
		listView.setAdapter(adapter);
		loadPage(page);
	}
	
	//加载更多评论
	void loadPage(int page) {
		// The comment-list URL template is filled with the goods id and then the page number, in
		// that order.
		final String url = String.format(ApiUrls.getCommentListUrl(), post.id, page);
		// Each request gets its own CommentCallback and goes through the main activity's common
		// RequestHelper.
		this.getMainActivity().getCommonParams().get(this.getMainActivity(), url, new CommentCallback(this));
	}

	@Override
	protected void onViewReady(View view) {
	}

	@Override
	public void bindListeners() {
		listView.setOnLoadMoreListener(new CommentLoadMoreListener(this));
	}

	@Override
	public void findViews(View content) {
		listView = (LoadMoreListView) content.findViewById(R.id.fd_commentlist);
	}
	
	/**
	 * Adds locally only, and does nothing until loadData has created the adapter.
	 */
	public void addComment(Comment comment) {
		if (adapter != null) {
			comments.add(comment);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * While getUserVisibleHint() is false, the task waits in imageCache until
	 * setUserVisibleHint(true) flushes it.
	 */
	void displayImage(RecyclingImageView dst, ImageRequest task) {
		if (this.getUserVisibleHint()) {
			this.getMainActivity().getImageLoader().loadImage(task, dst);
		}else{
			this.imageCache.put(dst, task);
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			flushImages();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	private void flushImages() {
		// Each parked request is handed to the activity's image loader for its view. The map is
		// cleared only after the loop, not while its key set is being walked.
		for (RecyclingImageView dst : imageCache.keySet()) {
			this.getMainActivity().getImageLoader().loadImage(imageCache.get(dst), dst);
		}
		imageCache.clear();
	}
	
	@Override
	public void onPause() {
		// Parked loads are discarded here and are not replayed when the fragment becomes visible
		// again.
		imageCache.clear();
		super.onPause();
	}

}
