/*
 * Goods feed for one category in a pull-to-refresh list with load-more and a top button. loadData
 * wraps a HomeItemAdapter over items in a fade-in animation adapter and requests the first page.
 * nextUrl builds each page URL and post-increments page. HomeListCallback appends results, clears
 * them on refresh and decrements page on failure. HomeItemHandler routes adapter actions and image
 * loads back here, and displayImage holds loads in imageCache while the fragment is not visible.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.calvovio.activity.MainActivity;
import com.calvovio.adapter.HomeItemAdapter;
import com.calvovio.model.Category;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.util.ApiUrls;
import com.calvovio.view.pulltorefresh.PullToTopRefreshListView;
import com.calvovio.view.ui.LoadMoreListView;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Paged list of goods with pull-to-refresh and load-more. Image loads requested while
 * getUserVisibleHint() is false are held in imageCache and run when setUserVisibleHint(true) is called.
 */
public class HomeListFragment extends BaseFragment {

	LoadMoreListView listView;
	HomeItemAdapter adapter;
	ProgressBar progressBar;
	
	PullToTopRefreshListView refreshView;
	ImageButton topButton;
	/**
	 * Page number for the next request. nextUrl consumes it, so it is 2 once the first request is
	 * sent.
	 */
	protected int page = 1;
	protected static final int PAGE_SIZE = 50;
	/**
	 * The adapter and HomeListCallback share this list, and the callback changes it directly.
	 */
	final ArrayList<Goods> items = new ArrayList<Goods>();
	protected Category category = null;
	/**
	 * Starts as the home URL and is overwritten by the first nextUrl call.
	 */
	private String url = ApiUrls.getHomeUrl();
	public static final String ARG_KEY = "key";
	private final WeakHashMap<RecyclingImageView, ImageRequest> imageCache = new WeakHashMap<RecyclingImageView, ImageRequest>();
	
	@Override
	public AbstractFragmentActivity getHostActivity() {
		return this.getMainActivity();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		try {
			// Category passed under ARG_KEY. Any exception here, including missing arguments,
			// leaves category null.
			category = (Category) args.getSerializable(ARG_KEY);
		} catch (Exception e) {
		}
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
		return layoutInflater.inflate(R.layout.fg_home_pager, container, false);
	}

	@Override
	public void loadData() {
		adapter = new HomeItemAdapter(context, R.layout.home_item, items);
		adapter.setActionViewResId(R.id.hib6);
		// The list view holds the animation adapter, which wraps the item adapter. Items fade in
		// after a 500 ms initial delay.
		com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter animationAdapter = new com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter(adapter);
		animationAdapter.setInitialDelayMillis(500L);
		animationAdapter.setAbsListView(listView);
		listView.setAdapter(animationAdapter);

		// The first page is requested with reload false, so it is appended rather than treated as
		// a refresh.
		this.loadData(false);
	}

	@Override
	protected void onViewReady(View view) {

	}

	@Override
	public void bindListeners() {
		refreshView.setOnRefreshListener(new HomeRefreshListener(this));
		// adapter must already exist here, so loadData has to have run before bindListeners.
		adapter.setItemListener(new HomeItemHandler(this));
		listView.setOnLoadMoreListener(new HomeLoadMoreListener(this));
		listView.setOnScrollListener(new HomeScrollListener(this));
		topButton.setOnClickListener(new TopButtonClickListener(this));
	}

	public String nextUrl() {
		// The template is filled with the category id and the current page, and page is
		// incremented after use. With page 3, the URL asks for page 3 and page becomes 4. category
		// must be set.
		this.url = String.format(ApiUrls.getGoodsHomeUrl(), category.id, page ++);
		return this.url;
	}
	
	void loadData(boolean clear) {
		// clear becomes the callback's reload flag.
		this.getRequestHelper().get(this.getMainActivity(), nextUrl(), new HomeListCallback(this, clear));
	}
	@Override
	public void findViews(View content) {
		progressBar = (ProgressBar) content.findViewById(R.id.mainprogressBar1);
		refreshView = (PullToTopRefreshListView) content
				.findViewById(R.id.homeloadMoreListView);
		// listView is the inner list of the pull-to-refresh wrapper. Load-more and scroll
		// listeners attach to it, while refresh listeners attach to refreshView.
		listView = refreshView.getRefreshableView();
		topButton = (ImageButton) content.findViewById(R.id.up);
	}
	
	/**
	 * Pending image loads run before super.setUserVisibleHint(isVisibleToUser) when it is true.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			flushImages();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	void displayImage(RecyclingImageView dst, ImageRequest task) {
		// A view requested twice while hidden keeps only its latest request in imageCache.
		if (this.getUserVisibleHint()) {
			this.getMainActivity().getImageLoader().loadImage(task, dst);
		}else{
			imageCache.put(dst, task);
		}
	}
	
	private void flushImages() {
		// Keys whose views are no longer referenced may already be gone from the weak map. The map
		// is cleared only after the loop.
		for (RecyclingImageView dst : imageCache.keySet()) {
			this.getMainActivity().getImageLoader().loadImage(imageCache.get(dst), dst);
		}
		imageCache.clear();
	}
	
	@Override
	public void onPause() {
		// Pending loads are dropped before super.onPause().
		imageCache.clear();
		super.onPause();
	}
}
