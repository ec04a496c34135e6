/*
 * Starts an ApiServer, points the app at it through the api.base system property and builds
 * MainActivity under Robolectric. It then steps the main looper for about six seconds of looper
 * time, prints every shown non-empty text indented by depth, and draws the root view into an ARGB
 * bitmap saved as a PNG. The server is stopped in finally, even if a step throws.
 */
package com.calvovio.sport;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvovio.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

/**
 * Not a test: starts the app under Robolectric with the API stand-in on 127.0.0.1, lets the splash
 * finish, prints the texts on screen and writes a PNG of it. Its name is outside surefire's default
 * includes, so `mvn test` skips it; `mvn -q test -Dtest=AppLauncher` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// The port is read back from the server rather than assumed, so the property below always
		// names the port actually bound.
		ApiServer server = ApiServer.start(0);
		// Set before the activity is built, so the value is already in place when the app starts.
		System.setProperty("api.base", "http://127.0.0.1:" + server.getPort());
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// Sixty rounds: each sleeps 50 ms of real time so background work can finish, then
			// advances the paused main looper by 100 ms. That gives 6 s of looper time in at least
			// 3 s of wall time.
			for (int i = 0; i < 60; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			View root = activity.getWindow().getDecorView().getRootView();
			dump(root, "");
			// NATIVE graphics mode makes draw render real pixels into this bitmap.
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			// The launch.shot property overrides the output path; otherwise the PNG goes under
			// target/screenshots.
			File out = new File(System.getProperty("launch.shot", "target/screenshots/launch.png"));
			// getAbsoluteFile comes first so that a bare file name, which has no parent, still
			// yields a directory to create.
			out.getAbsoluteFile().getParentFile().mkdirs();
			try (FileOutputStream fos = new FileOutputStream(out)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			}
			System.out.println("screenshot: " + out.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	/**
	 * Depth-first walk: a view that is not shown is skipped together with its whole subtree.
	 */
	private static void dump(View v, String indent) {
		if (!v.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews too, so they print; empty texts are left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				dump(g.getChildAt(i), indent + "  ");
			}
		}
	}
}
