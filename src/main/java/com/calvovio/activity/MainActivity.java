/*
 * Sets up two areas, wires the bar buttons, shows the splash and logs a stored uid back in, then
 * hosts every page. showHome and showMe flip visibility through showArea, and replaceFragment
 * swaps an area's root. addFragment and showFragment stack pages on the back stack, which goBack
 * and onBackPressed unwind. The container a page lands in depends on which area is visible at that
 * moment, so callers never choose person_lay themselves.
 */
package com.calvovio.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calvovio.model.Goods;
import com.calvovio.sport.R;
import com.calvovio.view.fragments.BaseFragment;
import com.calvovio.view.fragments.HomeFragment;
import com.calvovio.view.fragments.SplashFragment;
import com.calvovio.view.fragments.ThirdPartyLoginFragment;
import com.hike.libary.storage.PreferenceStore;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.List;

/**
 * The launcher. main_root holds the home area and person_lay the "me" area; the bar switches
 * between them by hiding one and showing the other. Pages open over them on the back stack.
 */
public class MainActivity extends AbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The "me" area is added and hidden in the same transaction as home, so the app starts on
		// home with both containers filled.
		Fragment person = new ThirdPartyLoginFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.main_root, new HomeFragment())
				.add(R.id.person_lay, person)
				.hide(person)
				.commit();
		MainTabClickListener tabListener = new MainTabClickListener(this);
		findViewById(R.id.home_btn).setOnClickListener(tabListener);
		findViewById(R.id.me_btn).setOnClickListener(tabListener);
		findViewById(R.id.nav_btn).setOnClickListener(new MainNavClickListener(this));
		SplashFragment.show(this);
		// A uid stored by an earlier sign-in logs the user in again.
		String uid = PreferenceStore.getInstance().get(this, "uid");
		// With no stored uid the user stays signed out. The null callback means nobody is told how
		// a stored-uid login ends.
		if (uid != null) {
			login(uid, null);
		}
	}

	/**
	 * Brings the home feed back when the nav button has put the category page in its place.
	 */
	public void showHome() {
		// Only a fragment that is not the home feed is replaced, so pressing home while already on
		// home keeps the loaded feed.
		if (!(getSupportFragmentManager().findFragmentById(R.id.main_root) instanceof HomeFragment)) {
			replaceFragment(new HomeFragment(), R.id.main_root);
		}
		showArea(R.id.main_root, R.id.person_lay);
	}

	public void showMe() {
		showArea(R.id.person_lay, R.id.main_root);
	}

	/**
	 * Shows every fragment in one container and hides every fragment in the other, so pages
	 * opened over an area go with it. Pending transactions run first, so a fragment just put in
	 * a container is switched too.
	 */
	void showArea(int shownId, int hiddenId) {
		FragmentManager manager = getSupportFragmentManager();
		manager.executePendingTransactions();
		FragmentTransaction transaction = manager.beginTransaction();
		for (Fragment fragment : manager.getFragments()) {
			if (fragment.getId() == shownId) {
				transaction.show(fragment);
			} else if (fragment.getId() == hiddenId) {
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}

	/**
	 * Replaces the container's content, not on the back stack. The new fragment is hidden when
	 * the one it replaces was, so a hidden area stays hidden.
	 */
	public void replaceFragment(Fragment fragment, int id) {
		FragmentManager manager = getSupportFragmentManager();
		Fragment old = manager.findFragmentById(id);
		FragmentTransaction transaction = manager.beginTransaction().replace(id, fragment);
		// Example: while "me" is shown, main_root's fragment is hidden, so a category page that
		// replaces it also stays hidden until showHome.
		if (old != null && old.isHidden()) {
			transaction.hide(fragment);
		}
		transaction.commit();
	}

	/**
	 * Adds the fragment over the container's content, on the back stack. A page for main_root
	 * goes to person_lay while the "me" area is shown, so it shows over that area.
	 */
	public void addFragment(Fragment fragment, int id) {
		Fragment person = getSupportFragmentManager().findFragmentById(R.id.person_lay);
		// Example: a goods page opened from home while the "me" area is visible is added to
		// person_lay, and showHome later hides it along with that area.
		if (id == R.id.main_root && person != null && !person.isHidden()) {
			id = R.id.person_lay;
		}
		getSupportFragmentManager().beginTransaction()
				.add(id, fragment)
				.addToBackStack(null)
				.commit();
	}

	public void addFragment(Fragment fragment) {
		addFragment(fragment, R.id.main_root);
	}

	/**
	 * Pages opened with showFragment go where addFragment puts them, so they stack in one order.
	 */
	@Override
	public void showFragment(Fragment fragment) {
		addFragment(fragment);
	}

	/**
	 * Closes the top page: the back stack is popped, or the activity finishes when it is empty.
	 */
	public void goBack() {
		FragmentManager manager = getSupportFragmentManager();
		if (manager.getBackStackEntryCount() > 0) {
			manager.popBackStack();
		} else {
			finish();
		}
	}

	/**
	 * The top page (the last one added while the back stack holds pages, else the one in
	 * main_root) handles back first; if it lets the page close, goBack closes it.
	 */
	@Override
	public void onBackPressed() {
		FragmentManager manager = getSupportFragmentManager();
		List<Fragment> fragments = manager.getFragments();
		// The top page is taken as the last fragment in the manager's list, which is the order
		// fragments were added in.
		Fragment top = manager.getBackStackEntryCount() > 0 ? fragments.get(fragments.size() - 1)
				: manager.findFragmentById(R.id.main_root);
		// A null top, or one that is not a BaseFragment, never blocks back, so goBack runs.
		if (top instanceof BaseFragment && !((BaseFragment) top).onBackPressed()) {
			return;
		}
		goBack();
	}

	/**
	 * Each call makes a new page, and nothing appears until the caller calls show.
	 */
	public BuyPage createBuyPage(Goods goods) {
		return new BuyPage(goods);
	}

	/**
	 * The share service set up with the goods' title, url and first image url; the caller opens
	 * its panel.
	 */
	public UMSocialService shareToPlatforms(Goods goods) {
		UMSocialService service = UMServiceFactory.getUMSocialService("com.calvovio.share",
				RequestType.SOCIAL);
		// coverImages.get(0) throws on an empty list, so the goods need at least one cover image.
		// The three parts are joined by single spaces.
		service.setShareText(goods.title + " " + goods.url + " " + goods.coverImages.get(0).url);
		return service;
	}

}
