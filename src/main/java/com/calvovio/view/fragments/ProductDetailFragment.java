/*
 * Builds the product detail screen from a Goods passed in arguments and coordinates the helpers in
 * this package. findViews fills the static texts and embeds an ImageDetailFragment in the sliding
 * panel; loadData fills the image grid, the like list and the like count. One DetailClickListener
 * serves the buttons and cover, LikeClickListener and LikeHandler keep liked and the count in
 * step, and a send action on the comment box posts through CommentPostHandler. Several fields are
 * package-private because those helpers write to them directly.
 */
package com.calvovio.view.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.calvovio.activity.MainActivity;
import com.calvovio.adapter.DetailAdapter;
import com.calvovio.adapter.FavoriteAdapter;
import com.calvovio.model.Goods;
import com.calvovio.model.Image;
import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.calvovio.util.ApiUrls;
import com.calvovio.view.ui.ExpandableTextView;
import com.calvovio.view.ui.OutEventTextView;
import com.calvovio.view.ui.ResizeRelativeLayout;
import com.calvovio.view.ui.SlidingUpPanelLayout;
import com.calvovio.view.ui.staggeredgrid.StaggeredGridView;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.hike.libary.http.RequestParams;
import com.hike.libary.util.DateUtils;
import com.hike.libary.util.DisplayUtils;

import java.util.ArrayList;

/**
 * Product detail screen: an image grid, a like count, a comment box, and a sliding panel that
 * hosts an ImageDetailFragment. The product must come under EXTRA_DATA_KEY, because findViews and
 * loadData read it without a null check.
 */
public class ProductDetailFragment extends BaseFragment implements
		AbsListView.OnScrollListener, OnItemClickListener,
		OnItemLongClickListener, OnEditorActionListener {

	private DetailAdapter adapter;

	private TextView titleText;
	private ExpandableTextView descriptionView;
	private TextView dateText;
	private TextView priceText;
	private TextView likeText;
	EditText commentEdit;
	private Toast toast;
	ResizeRelativeLayout coverLayout;
	private StaggeredGridView gridView;
	ImageDetailFragment imageFragment;
	private SlidingUpPanelLayout slidingLayout;
	private LinearLayout secondLayout;
	private ImageButton detailButton;
	private OutEventTextView buyText;
	private ImageButton backButton;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ListView likeList;
	FavoriteAdapter likeAdapter;
	/**
	 * Shared with likeAdapter, which is built over this same list, and with LikeHandler, which
	 * appends to it and then notifies the adapter.
	 */
	final ArrayList<User> likeUsers = new ArrayList<User>();

	private final String pendingComment = null;

	private int commentLength = 0;

	private final int coverWidth = 70;

	/**
	 * Backing list of DetailAdapter; loadData clears and refills it instead of replacing it, so
	 * the adapter keeps the same reference.
	 */
	private final ArrayList<Image> imageList = new ArrayList<Image>();

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return getMainActivity();
	}

	/**
	 * Count consecutive prev and next clicks while the panel is open; each resets the other, and
	 * two in a row collapse the panel.
	 */
	private int showClicks = 0;
	private int hideClicks = 0;
	/**
	 * EXTRA_POSITION_KEY and EXTRA_DEFAULT_POSITION are read in onCreate, and onItemClick reuses
	 * them for ImagePreviewFragment's arguments.
	 */
	public static final String EXTRA_POSITION_KEY = "key1";
	public static final String EXTRA_DATA_KEY = "key2";
	public static final String EXTRA_DEFAULT_POSITION = "defaultposition";
	public static final int POSITION_SHOW = 0;
	public static final int POSITION_HIDE = 1;

	/**
	 * Stays -1 only without arguments; with arguments but no such key, Bundle.getInt yields 0.
	 */
	int position = -1;
	private int defaultPosition = 0;

	Goods product = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			position = args.getInt(EXTRA_POSITION_KEY);
			product = (Goods) args.getSerializable(EXTRA_DATA_KEY);
			defaultPosition = args.getInt(EXTRA_DEFAULT_POSITION);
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
		return layoutInflater.inflate(R.layout.fg_image_detail_home, container, false);
	}

	@Override
	public void loadData() {
		// coverImages must be non-null, since ArrayList.addAll throws on a null collection.
		ArrayList<Image> images = product.coverImages;

		// The price is shown as ¥ followed by the raw value, so 199 gives ¥199.
		priceText.setText("¥" + product.price);
		imageList.clear();
		imageList.addAll(images);

		adapter = new DetailAdapter(getMainActivity(),
				R.layout.detail_grid_item, imageList);
		gridView.setAdapter(adapter);
		likeAdapter = new FavoriteAdapter(getMainActivity(), R.layout.fg_fav_item, likeUsers);
		likeAdapter.setImageLoader(new LikeImageListener(this));
		likeList.setAdapter(likeAdapter);

		// Sets the count text and icon from the product, so onLikeClick can later parse that text
		// as an integer.
		refreshLikeState();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onViewReady(View parent) {

	}

	@Override
	public void bindListeners() {
		slidingLayout.setPanelSlideListener(new PanelSlideHandler(this));

		slidingLayout.setOnLayoutFinishListener(new LayoutFinishHandler(this));

		backButton.setOnClickListener(clickListener);
		detailButton.setOnClickListener(clickListener);
		prevButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		buyText.setOnClickListener(clickListener);
		coverLayout.setOnClickListener(clickListener);

		bindCommentEdit();

		likeText.setOnClickListener(new LikeClickListener(this));

		gridView.setOnItemClickListener(this);

	}

	/**
	 * Called after product.liked has been flipped; it moves the shown count by one instead of
	 * reloading it. Example: text "12" with liked now true becomes "13", with liked false it
	 * becomes "11". The text must parse as an integer or parseInt throws NumberFormatException.
	 */
	public void onLikeClick() {
		if (product.liked) {
			showLikedIcon();
			likeText.setText("" + (Integer.parseInt(likeText.getText().toString()) + 1));
		} else {
			likeText.setText("" + (Integer.parseInt(likeText.getText().toString()) - 1));
			showUnlikedIcon();
		}
	}

	public void refreshLikeState() {
		likeText.setText("" + product.likeCount);
		if (product.liked) {
			showLikedIcon();
		} else {
			showUnlikedIcon();
		}
	}

	private void showUnlikedIcon() {

		Drawable drawable = getResources().getDrawable(
				R.drawable.xihuan_normal);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set first to a
		// 20dp square.
		int size = DisplayUtils.dipToPx(getMainActivity(), 20.0f);
		drawable.setBounds(0, 0, size, size);
		likeText.setCompoundDrawables(drawable, null, null, null);
	}

	private void showLikedIcon() {
		Drawable drawable = getResources().getDrawable(
				R.drawable.xihuan_pressed);
		int size = DisplayUtils.dipToPx(getMainActivity(), 20.0f);
		drawable.setBounds(0, 0, size, size);
		likeText.setCompoundDrawables(drawable, null, null, null);
	}

	private void applyDefaultStyle(TextView view) {
		if (view != null) {
			view.setTextColor(getResources().getColor(R.color.BLACK));
			view.setBackgroundColor(getResources().getColor(
					R.color.item_default_bg));
		}
	}

	private void applyHighlightStyle(TextView view) {
		if (view != null) {
			view.setTextColor(getResources().getColor(R.color.WHITE));
			view.setBackgroundColor(getResources().getColor(R.color.title_bg));
		}
	}

	/**
	 * Shows the comment page. With the panel closed it opens to the 0.5 anchor; once open, a click
	 * makes showClicks 1 and the next makes it 2, which resets it to 0 and collapses the panel.
	 */
	final void onPrevClick() {
		imageFragment.setCurrentIndex(0);
		if (slidingLayout.isExpanded() || slidingLayout.isAnchored()) {
			showClicks++;
			hideClicks = 0;
			if (showClicks >= 2) {
				showClicks = 0;
				slidingLayout.collapsePane();
			}
		} else {
			slidingLayout.expandPane(0.5f);
		}

	}

	/**
	 * Same two-click rule for the label page, except that opening also shows coverLayout and the
	 * collapsing click hides it; a prev click in between resets hideClicks to 0.
	 */
	final void onNextClick() {
		imageFragment.setCurrentIndex(1);
		if (slidingLayout.isExpanded() || slidingLayout.isAnchored()) {
			hideClicks++;
			showClicks = 0;
			if (hideClicks >= 2) {
				coverLayout.setVisibility(View.GONE);

				hideClicks = 0;

				slidingLayout.collapsePane();
			}
		} else {
			slidingLayout.expandPane(0.5f);
			coverLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void findViews(View parent) {
		likeText = (TextView) parent.findViewById(R.id.favtextView1);
		gridView = (StaggeredGridView) parent.findViewById(R.id.grid_view);

		backButton = (ImageButton) parent.findViewById(R.id.title_left);
		titleText = (TextView) parent.findViewById(R.id.title_txt);
		backButton.setImageResource(R.drawable.title_back_normal);

		dateText = (TextView) parent.findViewById(R.id.title_date);
		descriptionView = (ExpandableTextView) parent
				.findViewById(R.id.text_view);
		priceText = (TextView) parent.findViewById(R.id.d_num);

		// product is read here, so onCreate must already have received it; the date shows
		// createTime as yyyy-MM-dd below a fixed caption.
		dateText.setText("上线时间\n"
				+ DateUtils.format(product.createTime, "yyyy-MM-dd"));
		descriptionView.setText("" + product.content);

		slidingLayout = (SlidingUpPanelLayout) parent
				.findViewById(R.id.sliding_layout);
		// The 0.5 anchor matches the expandPane(0.5f) calls in onPrevClick and onNextClick.
		slidingLayout.setAnchorPoint(0.5f);

		secondLayout = (LinearLayout) parent.findViewById(R.id.second_lay);

		Bundle bundle = new Bundle();
		// ImageDetailFragment reads the product under "key", not under EXTRA_DATA_KEY.
		bundle.putSerializable("key", product);
		imageFragment = new ImageDetailFragment();
		imageFragment.setArguments(bundle);
		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.add(secondLayout.getId(), imageFragment);
		// commitAllowingStateLoss does not throw if the host state was already saved, but the
		// addition can then be lost on restore. The commit is asynchronous, so the child is not
		// yet attached when this method returns.
		transaction.commitAllowingStateLoss();
		detailButton = (ImageButton) parent.findViewById(R.id.imageButton4);
		prevButton = (ImageButton) parent.findViewById(R.id.imageButton1);
		nextButton = (ImageButton) parent.findViewById(R.id.imageButton2);
		likeList = (ListView) parent.findViewById(R.id.like_list);
		buyText = (OutEventTextView) parent
				.findViewById(R.id.buy_imageButton);

		coverLayout = (ResizeRelativeLayout) parent
				.findViewById(R.id.detail_cover);
		// The child gets the cover view before it is attached, which works because setRootView
		// only stores it.
		imageFragment.setRootView(coverLayout);

		commentEdit = (EditText) parent.findViewById(R.id.bp_ac_msg);

	}

	@Override
	public boolean onBackPressed() {
		// Three cases: an open panel is collapsed; else a visible cover is hidden; only when both
		// are closed does the base class handle the key. The first two return false.
		if (slidingLayout.isExpanded() || slidingLayout.isAnchored()) {
			slidingLayout.collapsePane();
		} else {
			if (coverLayout.isShown()) {
				coverLayout.setVisibility(View.GONE);
				return false;
			} else {
				coverLayout.setVisibility(View.GONE);
				return super.onBackPressed();
			}
		}
		return false;
	}

	public void bindCommentEdit() {
		commentEdit.setOnEditorActionListener(this);
	}

	/**
	 * true shows the cover and keyboard and restores pendingComment when it is non-empty, with the
	 * cursor at its end; false hides both.
	 */
	public void setCommentVisible(boolean flag) {
		if (flag) {
			coverLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(pendingComment)) {
				commentEdit.setText(pendingComment);
				commentEdit.setSelection(pendingComment.length());
				commentLength = pendingComment.length();
			}
			toggleInput(true);
		} else {
			coverLayout.setVisibility(View.GONE);
			toggleInput(false);
		}
	}

	private void toggleInput(boolean show) {
		InputMethodManager imm = (InputMethodManager) getMainActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown or hidden as asked. The comment box takes focus whenever the input
		// method is active.
		if (show) {
			commentEdit.requestFocus();
			imm.showSoftInput(commentEdit, 0);
		} else {
			// getView() must be non-null here, so hiding works only while the fragment has a view.
			imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}
		if (imm.isActive()) {
			if (commentEdit != null) {
				commentEdit.requestFocus();
			}

		}
	}

	public void showToast(String hint) {
		// One Toast is reused, so a new hint replaces the text of the current one instead of
		// queuing another toast.
		if (toast == null) {
			toast = Toast.makeText(getMainActivity(), hint, Toast.LENGTH_SHORT);
		} else {
			toast.setText(hint);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	
	public void showCover(View view) {
		coverLayout.setVisibility(View.VISIBLE);
	}

	public void onSwitchPage(int position) {
		
		switch (position) {
		case POSITION_HIDE:
			break;
		case POSITION_SHOW:
			break;
		}
	}

	public ArrayList<Image> getProductList() {
		return imageList;
	}

	public Image getProduct() {
		return null;
	}

	/**
	 * Field initializers run in declaration order, and DetailClickListener only stores this, so
	 * the partly built fragment is not used yet; bindListeners attaches this one instance to six
	 * views.
	 */
	private final OnClickListener clickListener = new DetailClickListener(this);

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEND:
			// Only the send action is handled; the text is trimmed, so a box of spaces counts as
			// empty and shows a toast.
			String c = commentEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(c)) {
				// When getApp().getUser() is non-null the comment posts as pubId and txt;
				// otherwise UserHomeFragment opens and the text stays in the box.
				if (getMainActivity().getApp().getUser() != null) {
					RequestParams requestParams = new RequestParams();
					requestParams.put("pubId", product.id);
					requestParams.put("txt", c);
					getRequestHelper().post(
							getMainActivity(),
							ApiUrls.getCommentAddUrl(), requestParams,
							new CommentPostHandler(this));

				} else {
					UserHomeFragment.show(getMainActivity());
				}

			} else {
				Toast.makeText(getMainActivity(), "评论内容不能为空",
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
		// Returns false for every action, so the event is not reported as consumed.
		return false;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Opens ImagePreviewFragment at the tapped grid position. The product goes under "CID_KEY".
		Bundle b = new Bundle();
		b.putInt(EXTRA_POSITION_KEY, -1);
		b.putSerializable("CID_KEY", product);
		b.putInt(EXTRA_DEFAULT_POSITION, position);
		ImagePreviewFragment fragment = new ImagePreviewFragment();
		fragment.setArguments(b);
		getMainActivity().addFragment(fragment, R.id.detail_main);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {}


}
