/*
 * Builds the home list of goods as expandable cards. Collapsed cards show a randomly chosen image
 * box layout for the number of cover images, plus date, price, text, like, share and link
 * controls. Expanded cards show tag and link rows. Click handling goes to small listener classes
 * in this package, which read itemListener and activity from this adapter when clicked. The like
 * state lives on each Goods item, and setLikeState keeps the icon and count in step with it.
 */
package com.calvovio.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.model.Category;
import com.calvovio.model.Goods;
import com.calvovio.model.Image;
import com.calvovio.model.Link;
import com.calvovio.sport.R;
import com.calvovio.util.AppDirs;
import com.calvovio.util.TimeUtils;
import com.calvovio.view.ui.FlowLayout;
import com.calvovio.view.ui.imagebox.FiveImageBoxView1;
import com.calvovio.view.ui.imagebox.FiveImageBoxView10;
import com.calvovio.view.ui.imagebox.FiveImageBoxView11;
import com.calvovio.view.ui.imagebox.FiveImageBoxView2;
import com.calvovio.view.ui.imagebox.FiveImageBoxView3;
import com.calvovio.view.ui.imagebox.FiveImageBoxView4;
import com.calvovio.view.ui.imagebox.FiveImageBoxView5;
import com.calvovio.view.ui.imagebox.FiveImageBoxView6;
import com.calvovio.view.ui.imagebox.FiveImageBoxView7;
import com.calvovio.view.ui.imagebox.FiveImageBoxView8;
import com.calvovio.view.ui.imagebox.FiveImageBoxView9;
import com.calvovio.view.ui.imagebox.FourImageBoxView1;
import com.calvovio.view.ui.imagebox.FourImageBoxView2;
import com.calvovio.view.ui.imagebox.FourImageBoxView3;
import com.calvovio.view.ui.imagebox.FourImageBoxView4;
import com.calvovio.view.ui.imagebox.FourImageBoxView5;
import com.calvovio.view.ui.imagebox.FourImageBoxView6;
import com.calvovio.view.ui.imagebox.FourImageBoxView7;
import com.calvovio.view.ui.imagebox.FourImageBoxView8;
import com.calvovio.view.ui.imagebox.FourImageBoxView9;
import com.calvovio.view.ui.imagebox.ImageBoxView;
import com.calvovio.view.ui.imagebox.OneImageBoxView1;
import com.calvovio.view.ui.imagebox.SixImageBoxView1;
import com.calvovio.view.ui.imagebox.SixImageBoxView10;
import com.calvovio.view.ui.imagebox.SixImageBoxView2;
import com.calvovio.view.ui.imagebox.SixImageBoxView3;
import com.calvovio.view.ui.imagebox.SixImageBoxView4;
import com.calvovio.view.ui.imagebox.SixImageBoxView5;
import com.calvovio.view.ui.imagebox.SixImageBoxView6;
import com.calvovio.view.ui.imagebox.SixImageBoxView7;
import com.calvovio.view.ui.imagebox.SixImageBoxView8;
import com.calvovio.view.ui.imagebox.SixImageBoxView9;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView1;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView2;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView3;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView4;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView5;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView6;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView7;
import com.calvovio.view.ui.imagebox.ThreeImageBoxView8;
import com.calvovio.view.ui.imagebox.TwoImageBoxView1;
import com.calvovio.view.ui.imagebox.TwoImageBoxView2;
import com.calvovio.view.ui.shimmer.ShimmerTextView;
import com.hike.libary.image.ImageRequest;
import com.hike.libary.ui.RecyclingImageView;
import com.hike.libary.util.DateUtils;
import com.hike.libary.util.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Binds goods to expandable cards. getTitleView builds the card with an image box picked by
 * cover-image count, and getContentView builds the expanded tags and links.
 */
public class HomeItemAdapter extends com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter<Goods>
{
	/**
	 * View types 0 to 5 stand for 1 to 6 cover images. A new type needs a constant, a case in both
	 * switches in getTitleView and a larger count.
	 */
	public final static int VIEW_TYPE_COUNT = 6;
	/**
	 * Each TYPE value is the cover image count minus one, as getItemViewType returns it, so
	 * TYPE_SIX also covers items with more than six images.
	 */
	public final static int TYPE_ONE = 0;
	public final static int TYPE_TWO = 1;
	public final static int TYPE_THREE = 2;
	public final static int TYPE_FOUR = 3;
	public final static int TYPE_FIVE = 4;
	public final static int TYPE_SIX = 5;
	
	/**
	 * Set in the constructor to 50 dp converted to pixels.
	 */
	protected int itemSpacing = 0;
	
	/**
	 * Callbacks the listener classes forward to. Those that forward check itemListener for null
	 * first, so their taps do nothing until one is set.
	 */
	public static interface OnItemActionListener{
		public void onItemClick(int position, Goods item);
		public void onItemViewClick(int position, Goods item, View view);
		public void onTagsClick(int position, Goods item, LinearLayout view);
		public void onLinkLayoutClick(int position, Goods item, LinearLayout view);
		public void onTitleClick(int position, Goods item, TextView view);
		public void onLikeClick(int position, Goods item, TextView view);
		public void loadImage(ImageRequest request, RecyclingImageView view);
	}
	/**
	 * Package-private so the listener classes can read it. It is null until setItemListener is
	 * called.
	 */
	OnItemActionListener itemListener;
	
	/**
	 * Candidate layouts for each image count. getTitleView picks one at random when a card view
	 * is first inflated. Each class must have a public constructor taking a Context, because it is
	 * built by reflection.
	 */
	private Class<?>[] twoImageBoxClasses = new Class<?>[]{TwoImageBoxView1.class, TwoImageBoxView2.class};
	
	/**
	 * Eight candidate layouts for three images, picked uniformly at random.
	 */
	private Class<?>[] threeImageBoxClasses = new Class<?>[]{ThreeImageBoxView1.class,
		ThreeImageBoxView2.class,
		ThreeImageBoxView3.class,
		ThreeImageBoxView4.class,
		ThreeImageBoxView5.class,
		ThreeImageBoxView6.class,
		ThreeImageBoxView7.class,
		ThreeImageBoxView8.class
	};
	
	/**
	 * Nine candidate layouts for four images.
	 */
	private Class<?>[] fourImageBoxClasses = new Class<?>[]{
		FourImageBoxView1.class,
		FourImageBoxView2.class,
		FourImageBoxView3.class,
		FourImageBoxView4.class,
		FourImageBoxView5.class,
		FourImageBoxView6.class,
		FourImageBoxView7.class,
		FourImageBoxView8.class,
		FourImageBoxView9.class
	};
	
	/**
	 * Eleven candidate layouts for five images.
	 */
	private Class<?>[] fiveImageBoxClasses = new Class<?>[]{FiveImageBoxView1.class, FiveImageBoxView2.class
			, FiveImageBoxView3.class, FiveImageBoxView4.class, FiveImageBoxView5.class, FiveImageBoxView6.class
			, FiveImageBoxView7.class, FiveImageBoxView8.class, FiveImageBoxView9.class,FiveImageBoxView10.class
			, FiveImageBoxView11.class};
	
	/**
	 * Ten candidate layouts for six or more images.
	 */
	private Class<?>[] sixImageBoxClasses = new Class<?>[]{SixImageBoxView1.class,
		SixImageBoxView2.class,
		SixImageBoxView3.class,
		SixImageBoxView4.class,
		SixImageBoxView5.class,
		SixImageBoxView6.class,
		SixImageBoxView7.class,
		SixImageBoxView8.class,
		SixImageBoxView9.class,
		SixImageBoxView10.class
	};
	
	/**
	 * Listeners read this field when clicked rather than when bound, so a replacement also applies
	 * to cards already on screen.
	 */
	public void setItemListener(OnItemActionListener listener)
	{
		this.itemListener = listener;
	}
	
	/**
	 * textViewResourceId is not used; fixed layout and view ids are passed instead. The context
	 * must be a MainActivity, or the cast below throws ClassCastException.
	 */
	public HomeItemAdapter(Context context, int textViewResourceId,
			List<Goods> items)
	{
		super(context, R.layout.home_item_new, R.id.expandablelistitem_card_title, R.id.expandablelistitem_card_content, items);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = (MainActivity) context;
		itemSpacing = DisplayUtils.dipToPx(context, 50);
	}
	private void bindImages(ArrayList<Image> images, ItemHolder holder, int position)
	{
		// Tile side is a third of the screen width less 5 dp; at 1080 px with 15 px per 5 dp, that
		// gives (1080 - 15) / 3 = 355.
		int size = (activity.getScreenWidth() - DisplayUtils.dipToPx(activity, 5)) / 3;
		int count = 0;
		for(int i=0; i<images.size();){
			// count is tested before it is incremented, so values 0 to 7 pass and at most eight
			// images are added.
			if(count++ > 7){
				break;
			}
			Image image = images.get(i);
			addImageView(image, size, size, holder, position, i++);
		}
	}
	
	private void addImageView(Image image, int width, int height, ItemHolder holder, int position, int index)
	{
		// A new view is added on every call, and the container is not cleared here, so repeated
		// calls keep appending.
		RecyclingImageView imageView = new RecyclingImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new FlowLayout.LayoutParams(width, height));
		holder.imageContainer.addView(imageView);
		imageView.setOnClickListener(new ImageClickListener(this, index, position));
		imageView.setImageDrawable(null);
		
		File imageFile = new File(AppDirs.getImageDir(), image.thumb.imageHash);
		ImageRequest request = new ImageRequest(imageFile);
		request.setSize(width, height);
		request.setCompressFormat(Bitmap.CompressFormat.JPEG);
		request.setUrl(image.thumb.url);
		// Loading goes through the item listener, not the activity's loader, so no image loads
		// while no listener is set.
		if(itemListener != null)
		{
			itemListener.loadImage(request, imageView);
		}
	}
	
	/**
	 * Date, price and description are optional, since findViewById returns null when the layout
	 * lacks them. Title, like, share, link and image container views must exist.
	 */
	private void bindItem(ItemHolder holder, Goods item, int position)
	{
		if(holder.dateView != null)
		{
			long now = TimeUtils.now();
			String showTime =TimeUtils.formatRelativeTime(item.createTime, now);
			// If no relative time is returned, null or empty, the absolute date is shown instead.
			if(showTime == null || showTime.equals(""))
			{
				showTime = DateUtils.format(item.createTime, "yyyy-MM-dd");
			}
			holder.dateView.setText(showTime);
		}
		if(holder.priceView != null)
		{
			holder.priceView.setText("¥"+item.price);
		}
		
		if(holder.descView != null)
		{
			holder.descView.setText(item.content);
		}
		
		holder.titleView.setText(item.title);
		// New listeners are made on every bind, so a recycled card captures its current item and
		// position, not those of the row it last showed.
		holder.linkLayout.setOnClickListener(new WebLinkClickListener(this, item));
		TextView likeView = holder.likeView;
		// false shows the stored likeCount as it is, without counting the view's text.
		setLikeState(item, likeView, false);
		likeView.setOnClickListener(new FavoriteClickListener(this, position, holder, item, likeView));
		holder.shareButton.setOnClickListener(new ShareClickListener(this, holder, item));
		holder.imageContainer.setOnClickListener(new PositionClickListener(this, position));
	}
	
	/**
	 * Views whose id is missing from the inflated layout stay null; bindItem checks only the
	 * optional ones.
	 */
	private void bindViews(View convertView, ItemHolder holder, int position)
	{
		holder.shareButton = (Button) convertView.findViewById(R.id.hib4);
		holder.linkLayout = (LinearLayout) convertView.findViewById(R.id.hib1);
		holder.likeView = (TextView) convertView.findViewById(R.id.hib3);
		holder.titleView = (TextView) convertView.findViewById(R.id.home_item_userdesc);
		holder.priceView = (TextView) convertView.findViewById(R.id.textView2);
		holder.dateView = (TextView) convertView.findViewById(R.id.tv_home_date);
		holder.descView = (TextView) convertView.findViewById(R.id.home_item_desc);
	}
	
	/**
	 * Package-private so the listener classes can start activities, share, add fragments and send
	 * requests through it.
	 */
	final MainActivity activity;
	private final LayoutInflater inflater;
	
	/**
	 * Returns null and leaves the parent untouched if either argument is null. Otherwise it clears
	 * the parent and adds one tag view per category, in list order. Inflating with a null root
	 * means the tag layout's root layout attributes are not applied.
	 */
	public View fillTags(FlowLayout parent, List<Category> categories)
	{
		if(parent == null || categories == null)
		{
			return null;
		}
		parent.removeAllViews();
		for(int i=0;i<categories.size();i++)
		{
			Category category = categories.get(i);
			String tag = category.name;
			ShimmerTextView rowView = (ShimmerTextView) inflater.inflate(R.layout.tag_lay, null);
			rowView.setText(tag);
			parent.addView(rowView);
			rowView.setOnClickListener(new TagClickListener(this, category, rowView));
		}
		return parent;
	}
	
	/**
	 * Same contract as fillTags: null arguments return null; otherwise the parent is cleared and
	 * filled with one blue, wrap_content text view per link, and a tap opens that link's URL.
	 */
	public View fillUrls(FlowLayout parent, List<Link> links)
	{
		if(parent == null || links == null)
		{
			return null;
		}
		parent.removeAllViews();
		for(int i=0;i<links.size();i++)
		{
			Link link = links.get(i);
			String title = link.name;
			TextView rowView = new TextView(activity);
			rowView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			rowView.setTextColor(Color.BLUE);
			rowView.setText(title);
			parent.addView(rowView);
			rowView.setOnClickListener(new LinkClickListener(this, link));
		}
		return parent;
	}
	@Override
	public int getItemViewType(int position)
	{
		Goods item = getItem(position);
		// Example: three cover images give type 2; nine are clamped to 5. An empty list gives -1,
		// which matches no TYPE constant.
		int viewType = item.coverImages.size()-1;
		if(viewType > VIEW_TYPE_COUNT-1){
			viewType = VIEW_TYPE_COUNT-1;
		}
		return viewType;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return VIEW_TYPE_COUNT;
	}
	// Expanded content of a card: tags and links
	@Override
	public View getContentView(int position, View convertView, ViewGroup parent)
	{
		// The holder caches the two rows; they are refilled on every call, and the fill methods
		// clear them first, so a recycled view never shows another item's tags or links.
		ExpandHolder holder = null;
		Goods item = getItem(position);
		if(convertView == null)
		{
			holder = new ExpandHolder();
			convertView = inflater.inflate(R.layout.home_expand_content, parent, false);
			holder.tagsLayout = (FlowLayout) convertView
					.findViewById(R.id.home_item_tags);
			holder.urlLayout = (FlowLayout) convertView
					.findViewById(R.id.home_item_url);
			convertView.setTag(holder);
		}else{
			holder = (ExpandHolder) convertView.getTag();
		}
		fillTags(holder.tagsLayout, item.categories);
		fillUrls(holder.urlLayout, item.links);
		return convertView;
	}
	// Card itself: a randomly chosen image box layout for the item's image count
	@Override
	public View getTitleView(int position, View convertView, ViewGroup parent)
	{
		Goods item = getItem(position);
		ItemHolder holder = null;
		
		final ArrayList<Image> coverImages = item.coverImages;
		final int viewType = getItemViewType(position);
		
		// Only a newly inflated card gets a layout. A recycled card keeps the box it was built
		// with, so its arrangement stays fixed across rebinds.
		if(convertView == null)
		{
			holder = new ItemHolder();
			convertView = inflater.inflate(R.layout.home_item, parent, false);
			bindViews(convertView, holder, position);
			// imageContainer must be set before setImageBox, which adds the box's view to it.
			holder.imageContainer = (FrameLayout) convertView.findViewById(R.id.home_item_c);
			ImageBoxView box = null;
			switch (viewType) {
			case TYPE_ONE:
				box = new OneImageBoxView1(activity);
				break;
			case TYPE_TWO:
				// Each candidate class is built by reflection with its Context constructor. If
				// that fails, the trace is printed and box stays null.
				try {
					// A fresh Random is made on each call, and its index ranges over the whole
					// array.
					box = (ImageBoxView) twoImageBoxClasses[new Random().nextInt(twoImageBoxClasses.length)].getConstructor(Context.class).newInstance(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TYPE_THREE:
				try {
					box = (ImageBoxView) threeImageBoxClasses[new Random().nextInt(threeImageBoxClasses.length)].getConstructor(Context.class).newInstance(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TYPE_FOUR:
				try {
					box = (ImageBoxView) fourImageBoxClasses[new Random().nextInt(fourImageBoxClasses.length)].getConstructor(Context.class).newInstance(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TYPE_FIVE:
				try {
					box = (ImageBoxView) fiveImageBoxClasses[new Random().nextInt(fiveImageBoxClasses.length)].getConstructor(Context.class).newInstance(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TYPE_SIX:
				try {
					box = (ImageBoxView) sixImageBoxClasses[new Random().nextInt(sixImageBoxClasses.length)].getConstructor(Context.class).newInstance(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
			holder.setImageBox(box);
			convertView.setTag(holder);
		}else{
			holder = (ItemHolder) convertView.getTag();
		}
		// showNum ends up as viewType + 1. Since viewType is at most size - 1, get(j) stays in
		// range; nine images show only the first six.
		int showNum = 1;
		switch (viewType) {
		case TYPE_ONE:
			showNum = 1;
			break;
		case TYPE_TWO:
			showNum = 2;
			break;
		case TYPE_THREE:
			showNum = 3;
			break;
		case TYPE_FOUR:
			showNum = 4;
			break;
		case TYPE_FIVE:
			showNum = 5;
			break;
		case TYPE_SIX:
			showNum = 6;
			break;
		default:
			break;
		}
		// Unlike addImageView, these requests set no size, so the box decides how large to draw
		// them.
		ArrayList<ImageRequest> requestFiles = new ArrayList<ImageRequest>();
		for(int j=0;j<showNum;j++)
		{
			Image coverImage = coverImages.get(j);
			Image thumb = coverImage.thumb;
			ImageRequest request = new ImageRequest(new File(AppDirs.getImageDir(), thumb.imageHash));
			request.setCompressFormat(Bitmap.CompressFormat.JPEG);
			request.setUrl(thumb.url);
			requestFiles.add(request);
		}
		// The click listener and files are set before bindImages so the box binds the current
		// item's images.
		holder.imageBox.setOnImageClickListener(new ImageBoxClickListener(this, item));
		holder.imageBox.setImageFiles(requestFiles);
		holder.imageBox.bindImages();
		
		bindItem(holder, item, position);
		return convertView;
	}
	
	/**
	 * With switchState false, the stored likeCount is shown. With true, the count is taken from
	 * the view's current text and moved by one toward the new state. Example: text 12, liked now
	 * true, gives 13; flipping back gives 12. In that case the text must parse as an integer, or
	 * parseInt throws NumberFormatException.
	 */
	public void setLikeState(Goods item, TextView view, boolean switchState)
	{
		if(item.liked)
		{
			setLikedIcon(view);
			if(switchState)
			{
				item.likeCount = Integer.parseInt(view.getText().toString()) + 1;
				view.setText(item.likeCount+"");
			}else
			{
				view.setText(item.likeCount+"");
			}
		}else
		{
			setUnlikedIcon(view);
			if(switchState)
			{
				item.likeCount = Integer.parseInt(view.getText().toString()) - 1;
				view.setText(item.likeCount+"");
			}else
			{
				view.setText(item.likeCount+"");
			}
		}
	}
	
	/**
	 * The icon is a 20 dp square drawn to the left of the text.
	 */
	private void setUnlikedIcon(TextView view)
	{
		Drawable icon = activity.getResources().getDrawable(R.drawable.xihuan_normal);
		int w = DisplayUtils.dipToPx(activity, 20);
		icon.setBounds(0, 0, w, w);
		view.setCompoundDrawables(icon, null, null, null);
	}

	private void setLikedIcon(TextView view)
	{
		Drawable icon = activity.getResources().getDrawable(R.drawable.xihuan_pressed);
		int w = DisplayUtils.dipToPx(activity, 20);
		icon.setBounds(0, 0, w, w);
		view.setCompoundDrawables(icon, null, null, null);
	}
	
	/**
	 * Filled by bindViews and getTitleView, and kept on the card view as its tag. imageContainer
	 * and likeView are package-private because the share and like listeners use them.
	 */
	public static class ItemHolder{
		FrameLayout imageContainer;
		private ImageBoxView imageBox;
		private Button shareButton;
		private LinearLayout linkLayout;
		private TextView titleView;
		TextView likeView;
		private TextView priceView;
		private TextView dateView;
		private TextView descView;
		
		/**
		 * Adds the box's view to imageContainer, so that container must already be set; a null box
		 * throws here.
		 */
		public void setImageBox(ImageBoxView box)
		{
			imageBox = box;
			imageContainer.addView(box.getView());
		}
	}
	public static class ExpandHolder{
		private FlowLayout tagsLayout;
		private FlowLayout urlLayout;
	}
}
