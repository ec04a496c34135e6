/*
 * Each test gets a fresh API server, and the app is pointed at it through the api.base system
 * property before any activity is built. idle and waitUntil alternate short real sleeps with 20 ms
 * steps of the paused main looper, so work finishing on other threads has time to post results
 * that the looper then runs.
 */
package com.calvovio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/**
 * Starts the API stand-in on a free port and the app as its launcher starts it; the helpers let the
 * app's background requests land on the main looper.
 */
public abstract class AppTestCase {
	protected ApiServer server;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startServer() {
		// Port 0 asks for any free port; getPort reads back the one chosen.
		server = ApiServer.start(0);
		// Must be set before startApp, so the app sends its requests to this server.
		System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected MainActivity startApp() {
		// setup() takes the activity through create, start and resume until it is visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Gives the requests made at startup 200 ms of looper time to return.
		idle(200);
		return activity;
	}

	/** Runs the main looper, with the clock, for about ms milliseconds of app time. */
	protected void idle(long ms) {
		// Example: ms 3000 runs 150 steps, so looper time moves 3 s while at least 1.5 s of real
		// time is spent sleeping. A value of ms that is not a multiple of 20 rounds up: 30 runs
		// two steps, or 40 ms.
		for (long t = 0; t < ms; t += 20) {
			sleep();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Runs the main looper until cond holds; fails after five seconds. */
	protected void waitUntil(BooleanSupplier cond) {
		// The five-second limit is real wall time, not looper time.
		long end = System.currentTimeMillis() + 5000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			sleep();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	@SuppressWarnings("unchecked")
	protected <T extends Fragment> T fragment(Class<T> type) {
		// Returns the first match in manager order; only fragments added to the activity's manager
		// are searched, not child fragments.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		return null;
	}

	/** The first shown view under root whose text contains text, or null. */
	protected static View withText(View root, String text) {
		// Skips hidden subtrees entirely, since isShown is false when the view or any ancestor is
		// hidden.
		if (!root.isShown()) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void sleep() {
		try {
			// The real sleep lets threads outside the looper make progress between steps.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
