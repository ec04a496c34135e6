/*
 * Shows a product's labels as clickable tags and its links as a list that can load more. loadData
 * requests the product detail by id, and LabelHandler, on reply, calls addTags and installs a new
 * LabelAdapter on linkList; each tag click goes to TagClickListener, which opens a tag search.
 * findViews must run before the reply arrives, since the handler writes into tagLayout and
 * linkList.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.adapter.LabelAdapter;
import com.calvovio.model.Category;
import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.util.ApiUrls;
import com.calvovio.view.ui.FlowLayout;
import com.calvovio.view.ui.LoadMoreListView;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.http.JsonResponseHandler;

import java.util.List;

public class LabelPagerFragment extends BaseFragment {

	FlowLayout tagLayout;
	LoadMoreListView linkList;
	LabelAdapter linkAdapter;
	private Goods labelData = null;

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return getMainActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// loadData dereferences labelData.id, so a Goods under "key" is required.
			labelData = (Goods) args.getSerializable("key");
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
		return layoutInflater.inflate(R.layout.fg_label_pager, container, false);
	}

	@Override
	public void loadData() {
		JsonResponseHandler handler = new LabelHandler(this);
		getRequestHelper().get(getMainActivity(),
				String.format(ApiUrls.getDetailUrl(), labelData.id),
				handler);
	}

	@Override
	protected void onViewReady(View parent) {

	}

	@Override
	public void bindListeners() {
		linkList.setOnLoadMoreListener(new LabelLoadMoreListener(this));

	}

	@Override
	public void findViews(View parent) {
		tagLayout = (FlowLayout) parent.findViewById(R.id.lb_tag);
		linkList = (LoadMoreListView) parent.findViewById(R.id.lb_link);

	}

	public View addTags(FlowLayout layout, List<Category> list) {
		if (layout == null) {
			return null;
		}
		// Clearing first makes each reply replace the tags instead of appending; list must be
		// non-null, and three categories, for example, yield three tag views, each with its own
		// click listener.
		layout.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			Category category = list.get(i);
			String value = category.name;
			TextView tagView = (TextView) getActivity()
					.getLayoutInflater().inflate(R.layout.tag_lay, null);
			tagView.setText(value);
			layout.addView(tagView);
			tagView.setOnClickListener(new TagClickListener(this, category, tagView));
		}

		return layout;
	}

}
