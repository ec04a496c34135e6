/*
 * Category grid with a banner header. findViews adds the banner layout as the grid's header, and
 * loadData requests the category list. DetailCallback fills items and calls loadBanner with
 * banners parsed from the same response. loadBanner builds one image view and one dot per banner,
 * wires the pager adapter, page listener and touch listener, and starts a thread running
 * AutoScrollRunnable. currentIndex is shared between the page listener and autoScroll, which
 * blocks and so runs off the main thread.
 */
package com.calvovio.view.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calvovio.adapter.CategoryAdapter;
import com.calvovio.model.Banner;
import com.calvovio.model.Category;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.calvovio.util.ApiUrls;
import com.calvovio.view.ui.staggeredgrid.StaggeredGridView;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	StaggeredGridView gridView;
	CategoryAdapter adapter;
	ProgressBar progressBar;
	private LinearLayout dotContainer;
	private ImageView[] dots = null;
	private ImageView currentDot = null;
	ViewPager bannerPager = null;
	final ArrayList<Category> items = new ArrayList<Category>();
	/**
	 * Index of the banner page in view. The page listener sets it on each selection, and
	 * autoScroll advances it, wrapping to 0 past the last dot.
	 */
	AtomicInteger currentIndex = new AtomicInteger(0);
	boolean loaded = true;
	/**
	 * True while the banner is touched (BannerTouchListener); DetailHandler does not turn the page then.
	 */
	boolean touched = false;
	final Handler handler = new DetailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return (AbstractFragmentActivity) getActivity();
	}

	@Override
	public RequestHelper getRequestHelper() {
		return this.getHostActivity().getCommonParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fg_detail_grid, container, false);
	}

	@Override
	protected void onViewReady(View view) {
	}

	@Override
	public void bindListeners() {
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void findViews(View content) {
		gridView = (StaggeredGridView) content.findViewById(R.id.grid_view);		
		// The banner layout is inflated without a parent and added as a grid header, so its views
		// are looked up through topView, not content.
		LinearLayout topView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.banner, null);
		gridView.addHeaderView(topView);
		progressBar = (ProgressBar) content.findViewById(R.id.mainprogressBar1);
		bannerPager = (ViewPager) topView.findViewById(R.id.autoScrollViewPager1);
		// Keeps up to three banner pages on each side of the current one attached.
		bannerPager.setOffscreenPageLimit(3);
		dotContainer = (LinearLayout) topView.findViewById(R.id.vb);
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Fragment fragment = new SearchTagFragment();
		Bundle args = new Bundle();
		// Grid positions include the banner header, so the header count is subtracted. With one
		// header, position 1 maps to items.get(0).
		Category category = items.get(position - gridView.getHeaderViewsCount());
		args.putSerializable(SearchTagFragment.ARG_KEY, category);
		args.putString("title_name", category.name);
		fragment.setArguments(args);
		this.getHostActivity().showFragment(fragment);
	}

	@Override
	public void loadData() {
		String url = ApiUrls.getTypeUrl();
		this.getRequestHelper().get(this.getHostActivity(), url, new DetailCallback(this));
	}
	
	void loadBanner(ArrayList<Banner> banners) {
		List<View> views = new ArrayList<View>();
		int width = getHostActivity().getScreenWidth();
		// Height keeps a 1200:416 width-to-height ratio. On a 1080 px wide screen it is 1080 × 416
		// / 1200 = 374.4, truncated to 374.
		float height = width * (416f / 1200f);
		bannerPager.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
		for (int i = 0; i < banners.size(); i++) {
			Banner item = banners.get(i);
			RecyclingImageView recyclingImageView = new RecyclingImageView(getHostActivity());
			recyclingImageView.setOnClickListener(new BannerClickListener(this, item));
			// Each request gets a file under AppDirs.getImageDir() named by the banner's imageKey,
			// the banner size, JPEG compression and the banner's imageUrl.
			ImageRequest task = new ImageRequest(new File(AppDirs.getImageDir(), item.imageKey));
			task.setSize(width, (int) height);
			recyclingImageView.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
			task.setCompressFormat(Bitmap.CompressFormat.JPEG);
			task.setUrl(item.imageUrl);
			// Banner images go straight to the host activity's loader, with no visibility check.
			getHostActivity().getImageLoader().loadImage(task, recyclingImageView);
			views.add(recyclingImageView);
		}		
		// One dot per banner view. The first starts focused, matching the pager's initial page 0.
		dots = new ImageView[views.size()];
		for (int i = 0; i < views.size(); i++) {
			currentDot = new ImageView(getHostActivity());
			// Layout params are in raw pixels: each dot is 12 × 12 with 5 px on its left and
			// right.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.setMargins(5, 0, 5, 0);
			currentDot.setLayoutParams(params);
			dots[i] = currentDot;
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.dot_focused);
			} else {
				dots[i].setBackgroundResource(R.drawable.dot_normal);
			}
			dotContainer.addView(dots[i]);				
		}
		
		
		// The adapter and listeners are set only after dots is filled, because the page listener
		// indexes into it.
		bannerPager.setAdapter(new BannerPagerAdapter(views));
		bannerPager.setOnPageChangeListener(new BannerPageListener());
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
		// Each loadBanner call starts a new background thread for auto-scrolling.
		new Thread(new AutoScrollRunnable(this)).start();
	}


	/**
	 * Serves a fixed list of prebuilt views, one per page. Each page's key object is the view
	 * itself, so isViewFromObject is an identity check.
	 */
	private final class BannerPagerAdapter extends PagerAdapter {
		private List<View> views = null;
		
		public BannerPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		@Override
		public void startUpdate(View arg0) {	
		}
	}
	
	public class EmptyPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}
	
	/**
	 * Keeps currentIndex and the dot highlights in step with the selected page.
	 */
	private final class BannerPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			currentIndex.getAndSet(position);
			// After the loop the selected dot shows dot_focused and every other dot shows
			// dot_normal. For example, selecting page 2 of 4 leaves dots 0, 1 and 3 normal.
			for (int i = 0; i < dots.length; i++) {
				dots[position].setBackgroundResource(R.drawable.dot_focused);
				if (position != i) {
					dots[i].setBackgroundResource(R.drawable.dot_normal);
				}
			}

		}
	}

	/**
	 * Blocks the calling thread for 5000 ms and then advances currentIndex, so it must not run on
	 * the main thread, and the page shown meanwhile (and set by the page listener) is the one
	 * advanced from. An interrupt only ends the sleep early.
	 */
	final void autoScroll() {
		try {
			Thread.sleep(5000);
		} catch (InterruptedException e) {
		}
		currentIndex.incrementAndGet();
		// Wraps past the last page: with three banners, index 2 becomes 3 and is reset to 0. With
		// no banners the limit is -1, so the index is set back to 0 every time.
		if (currentIndex.get() > (dots.length - 1)) {
			currentIndex.set(0);
		}
	}
}
