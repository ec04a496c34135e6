/*
 * Drives third-party sign-in through the app under Robolectric and checks what a sign-in leaves
 * behind: the app's user, the uid and ucode in PreferenceStore, the greeting, and which fragment
 * the "me" button shows. One path signs in from the "me" area. Another signs in from the dialog
 * that a signed-out comment opens. A third checks that a login for an unknown uid, or a register
 * whose connection drops, sets nothing. Shared state is the app's user, PreferenceStore and JVM
 * system properties. The "me" area swaps the login page for the centre only on a later
 * controller.pause().resume(), so that resume comes after the sign-in checks.
 */
package com.calvovio.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.calvovio.activity.AbstractActivity;
import com.calvovio.model.User;
import com.calvovio.sport.R;
import com.hike.libary.storage.PreferenceStore;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in in the "me" area and in the dialog a signed-out comment opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends DetailPageCase {

	/**
	 * meAreaSignsInGreetsAndBecomesCentre sets this system property for the sign-in avatar.
	 * Clearing it after every test keeps that value from reaching later tests in the same JVM.
	 */
	@After
	public void clearAccount() {
		System.clearProperty("umeng.account.qzone.avatar");
	}

	private User user() {
		return activity.getApp().getUser();
	}

	private String stored(String key) {
		return PreferenceStore.getInstance().get(activity, key);
	}

	@Test
	public void meAreaSignsInGreetsAndBecomesCentre() {
		// The URL uses the running server's actual port and its images path, and the headUrl
		// assertion below expects exactly this string back. It is set before startApp so it is in
		// place from the start.
		String avatar = "http://127.0.0.1:" + server.getPort() + "/images/head_u1002.png";
		System.setProperty("umeng.account.qzone.avatar", avatar);
		startApp();
		idle(4500);
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		ThirdPartyLoginFragment me = fragment(ThirdPartyLoginFragment.class);
		assertTrue(me.isVisible());
		me.getView().findViewById(R.id.qq_layout).performClick();
		// Sign-in completes asynchronously, so the test waits until the user is set instead of
		// idling for a fixed time.
		waitUntil(() -> user() != null);
		idle(100);
		assertEquals("qzone-test-user", user().uid);
		assertEquals("test user", user().nickname);
		assertEquals(avatar, user().headUrl);
		assertEquals("qzone-test-user", stored("uid"));
		assertEquals(user().ucode, stored("ucode"));
		assertEquals(View.GONE, me.progressBar.getVisibility());
		// Leaving and reopening "me" without a resume still shows the same
		// ThirdPartyLoginFragment, now carrying the greeting. The string is compared whole, double
		// spaces included.
		activity.findViewById(R.id.home_btn).performClick();
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		assertEquals("test user  10005  登陆成功",
				((TextView) me.getView().findViewById(R.id.usermsg)).getText().toString());
		// Only after a resume does "me" drop the login fragment, so the lookup returns null and
		// the centre is visible instead.
		controller.pause().resume();
		idle(100);
		assertNull(fragment(ThirdPartyLoginFragment.class));
		assertTrue(fragment(CenterPagerFragment.class).isVisible());
	}

	private void sendComment() {
		page.commentEdit.setText("nice");
		page.commentEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
		idle(100);
	}

	@Test
	public void signedOutCommentOpensDialogThatSignsInAndCloses() {
		startApp();
		openFromCard(CenterFeedFragment.class);
		// Signed out, sending a comment opens the UserHomeFragment dialog instead of posting. Its
		// back button closes the dialog and leaves the user unset.
		sendComment();
		fragment(UserHomeFragment.class).getView().findViewById(R.id.back_iv).performClick();
		idle(100);
		assertNull(fragment(UserHomeFragment.class));
		assertNull(user());
		// A second send opens the dialog again, and this time its sina option is used to sign in.
		sendComment();
		UserHomeFragment dialog = fragment(UserHomeFragment.class);
		assertTrue(dialog.getDialog().isShowing());
		dialog.getView().findViewById(R.id.sina_layout).performClick();
		// The dialog dismisses itself once sign-in completes, so its disappearance is the point at
		// which the user and stored uid can be checked.
		waitUntil(() -> fragment(UserHomeFragment.class) == null);
		assertEquals("sina-test-user", user().uid);
		assertEquals("sina-test-user", stored("uid"));
	}

	@Test
	public void failedLoginOrRegisterLeavesUserUnset() throws IOException {
		startApp();
		idle(4500);
		// Both callbacks add to one list, so either of them ends the wait. A wrong success shows
		// up as "success" and fails the contains check below.
		List<String> failures = new ArrayList<String>();
		activity.login("nobody", new AbstractActivity.ResultCallback() {
			@Override
			public void onSuccess(User user) {
				failures.add("success");
			}

			@Override
			public void onFailure(String msg) {
				failures.add(msg);
			}
		});
		waitUntil(() -> !failures.isEmpty());
		// The server answers an unknown uid with code 1 and the message 用户不存在, which onFailure is
		// expected to pass on.
		assertTrue(failures.get(0).contains("用户不存在"));
		assertNull(user());
		assertNull(stored("uid"));

		// Register against a server that hangs and then drops the connection: the page stays.
		activity.findViewById(R.id.me_btn).performClick();
		idle(100);
		ThirdPartyLoginFragment me = fragment(ThirdPartyLoginFragment.class);
		TextView greeting = (TextView) me.getView().findViewById(R.id.usermsg);
		String before = greeting.getText().toString();
		// This loopback socket never accepts, so the connection sits in its backlog of one with no
		// reply. The register request therefore hangs with the spinner up.
		try (ServerSocket hung = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("api.base", "http://127.0.0.1:" + hung.getLocalPort());
			me.getView().findViewById(R.id.renren_layout).performClick();
			// The wait for the spinner has to happen while the socket is still open. Leaving the
			// try closes the socket, which drops the connection and ends the request.
			waitUntil(() -> me.progressBar.getVisibility() == View.VISIBLE);
		}
		// The spinner going away marks the end of the failed register. After that, the greeting
		// and the login page must be as they were, even after a resume.
		waitUntil(() -> me.progressBar.getVisibility() == View.GONE);
		assertNull(user());
		activity.findViewById(R.id.home_btn).performClick();
		activity.findViewById(R.id.me_btn).performClick();
		controller.pause().resume();
		idle(100);
		assertEquals(before, greeting.getText().toString());
		assertTrue(fragment(ThirdPartyLoginFragment.class).isVisible());
	}
}
