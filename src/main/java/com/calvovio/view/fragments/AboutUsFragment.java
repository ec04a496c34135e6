/*
 * Shows an about page as a full-screen dialog with a back control and a feedback button. show()
 * creates a fresh instance and adds it to the activity's fragment manager. findViews caches the
 * title and button views that bindListeners and loadData later use, so those two need findViews to
 * have run first. The request helper and host lookups cast the hosting activity to MainActivity,
 * so the dialog must be shown from one.
 */
package com.calvovio.view.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;
import com.calvovio.sport.R;
import com.hike.libary.activity.AbstractFragmentActivity;
import com.hike.libary.http.RequestHelper;
import com.umeng.fb.a_2;

public class AboutUsFragment extends BaseDialogFragment implements OnClickListener {
	/**
	 * Fragment manager tag; a second show() call adds another instance rather than reusing the one
	 * under this tag.
	 */
	private static final String TAG = AboutUsFragment.class.getSimpleName();

	private TextView leftTitle;
	private TextView titleText;
	private Button feedbackButton;

	@Override
	public AbstractFragmentActivity getHostActivity() {
		return getMainActivity();
	}

	public static void show(FragmentActivity activity) {
		AboutUsFragment fg = new AboutUsFragment();
		fg.show(activity.getSupportFragmentManager(), TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Normal style with a no-title black theme makes the dialog fill the screen instead of
		// floating.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
	}

	@Override
	public RequestHelper getRequestHelper() {
		return getMainActivity().getCommonParams();
	}

	public MainActivity getMainActivity() {
		// Throws ClassCastException if the host is any other FragmentActivity.
		return (MainActivity) this.getActivity();
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fg_about_us, container, false);
	}

	@Override
	public void loadData() {
		// The title is set on the view here because getPageName returns null.
		titleText.setText("关于我们");
	}

	@Override
	protected void onViewReady(View parent) {
	}

	@Override
	public void bindListeners() {
		leftTitle.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
	}

	@Override
	public void findViews(View parent) {
		leftTitle = (TextView) parent.findViewById(R.id.title_left);
		titleText = (TextView) parent.findViewById(R.id.title_txt);
		feedbackButton = (Button) parent.findViewById(R.id.fback);
	}

	@Override
	public void onClick(View v) {
		// Both bound views route here: title_left closes the dialog, fback passes the inherited
		// context to a new a_2 and calls its f method, and other ids are ignored.
		switch (v.getId()) {
		case R.id.title_left:
			dismiss();
			break;
		case R.id.fback: {
			a_2 agent = new a_2(context);
			agent.f();
			break;
		}
		default:
			break;
		}
	}

}
