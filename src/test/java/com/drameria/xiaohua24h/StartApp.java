/*
 * Starts the app for viewing rather than checking. It starts the content server and two ad servers
 * on free ports and builds Splash, then points its preferences at those ports. The main looper
 * then runs long enough for the splash to start its next activity, and MainActivity is built from
 * that intent. After a further wait it prints every shown text and draws the window into a 480×800
 * PNG.
 */
package com.drameria.xiaohua24h;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.base.prefs.PreferenceStore;
import standin.BrarelixAdServer;
import standin.ContentServer;
import standin.MirerioAdServer;

/**
 * The README's start command: the content and ad stand-in servers on 127.0.0.1, then the launcher in
 * Robolectric, followed into MainActivity; prints the visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets each server take any free port, which is then read back with getPort().
		ContentServer server = ContentServer.start(0);
		MirerioAdServer adServer = MirerioAdServer.start(0);
		BrarelixAdServer bannerServer = BrarelixAdServer.start(0);
		Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
		// commit() writes at once, so the URLs are stored before the looper runs below.
		PreferenceManager.getDefaultSharedPreferences(splash).edit()
				.putString("server_url", "http://127.0.0.1:" + server.getPort())
				.putString("mirerio_ad_server", "http://127.0.0.1:" + adServer.getPort()).commit();
		PreferenceStore.putString(splash, AdConfig.SERVER_URL_KEY, "http://127.0.0.1:" + bannerServer.getPort());
		// Five seconds of main-looper time lets the splash's delayed work run. If it started
		// nothing, next is null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// 40 rounds of a 100 ms real sleep followed by an idle give about four seconds. The idle
		// after each sleep runs whatever background loads posted back to the main thread.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = main.getWindow().getDecorView();
		printTexts(root);
		// No screen sizes the window, so it is measured and laid out at exactly 480×800 before
		// drawing. GraphicsMode NATIVE makes draw produce real pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory has to exist already, or FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
		bannerServer.stop();
		adServer.stop();
		server.stop();
	}

	/**
	 * Depth-first walk from the decor view. isShown() also checks ancestors, so a hidden view cuts
	 * off its whole subtree, and empty texts are not printed.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
