/*
 * Reads the goods and start position in onCreate, builds the view through BaseFragment's hooks,
 * and in loadData sets a PreviewPagerAdapter, then jumps to defaultPosition. The adapter makes one
 * image view per cover image and hands each one to the host's image loader. Each ImageRequest's
 * cache file is named by the image hash. The host must be MainActivity, which supplies both the
 * request helper and the image loader.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.Goods;
import com.calvovio.model.Image;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;

import java.io.File;

/**
 * Full-screen pager over the cover images of the goods under "CID_KEY", opened at
 * "defaultposition". It sits on the host's back stack, so back removes it.
 */
public class ImagePreviewFragment extends BaseFragment {

	private ViewPager pager;
	private Goods goods = null;
	private int defaultPosition = 0;

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return getMainActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments are read before super.onCreate. Without arguments, goods stays null, so
		// the fragment needs "CID_KEY" set.
		Bundle args = getArguments();
		if (args != null) {
			goods = (Goods) args.getSerializable("CID_KEY");
			// A missing "defaultposition" reads as 0, the first image.
			defaultPosition = args.getInt("defaultposition");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public RequestHelper getRequestHelper() {
		return getMainActivity().getCommonParams();
	}

	public MainActivity getMainActivity() {
		return (MainActivity) this.getActivity();
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// Uses the inflater field that BaseFragment sets just before calling this.
		return layoutInflater.inflate(R.layout.fg_image_preview, container, false);
	}

	@Override
	public void findViews(View parent) {
		pager = (ViewPager) parent.findViewById(R.id.preview_pager);
	}

	@Override
	public void loadData() {
		pager.setAdapter(new PreviewPagerAdapter());
		// The position is set after the adapter, once the pager has pages to move to.
		pager.setCurrentItem(defaultPosition);
	}

	@Override
	public void bindListeners() {
	}

	@Override
	protected void onViewReady(View parent) {
	}

	/**
	 * One RecyclingImageView per cover image, loaded from the image url and cached on disk under
	 * the image's hash.
	 */
	private final class PreviewPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return goods.coverImages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page is the image view itself, since instantiateItem returns the view it added.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Image image = goods.coverImages.get(position);
			RecyclingImageView view = new RecyclingImageView(context);
			// The cache file is named by imageHash inside AppDirs' image folder, so two images
			// with the same hash share one file.
			ImageRequest request = new ImageRequest(new File(AppDirs.getImageDir(), image.imageHash));
			request.setUrl(image.url);
			getMainActivity().getImageLoader().loadImage(request, view);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view here balances the addView in instantiateItem.
			container.removeView((View) object);
		}
	}
}
