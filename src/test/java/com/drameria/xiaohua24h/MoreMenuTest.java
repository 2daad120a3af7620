/*
 * Taps rows of MoreMainActivity's help, about and settings lists and checks where each one leads,
 * without launching anything for real. Robolectric records each started intent, and tap pulls it
 * back. Help pages are checked by building HelpActivity from that intent and reading its WebView's
 * last URL. The share row is checked through the chooser's wrapped intent, and the more-apps row
 * by building MoreAppListActivity and waiting for its list to load from the TestServer.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

	@Rule
	public TestServer server = new TestServer();

	/**
	 * getNextStartedActivity removes the intent from the recorded queue, so each tap returns the
	 * intent its own click started, or null if it started none.
	 */
	private static Intent tap(MoreMainActivity more, int list, int position) {
		((ListView) more.findViewById(list)).performItemClick(null, position, position);
		return shadowOf(more).getNextStartedActivity();
	}

	private static String page(Intent help) {
		// The intent's extras choose the page; setup drives HelpActivity far enough for its
		// WebView to load a URL, which the shadow remembers.
		WebView web = Robolectric.buildActivity(HelpActivity.class, help).setup().get().findViewById(R.id.webview);
		return shadowOf(web).getLastLoadedUrl();
	}

	@Test
	public void helpDisclaimerAboutShareSettingsAndMoreApps() throws Exception {
		MoreMainActivity more = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
		assertEquals("file:///android_asset/help1.html", page(tap(more, R.id.helpListView, 0)));
		assertEquals("file:///android_asset/shengming_help.html", page(tap(more, R.id.aboutListView, 1)));
		assertEquals(AboutUsActivity.class.getName(), tap(more, R.id.aboutListView, 3).getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(), tap(more, R.id.settingsListView, 0).getComponent().getClassName());

		Intent share = tap(more, R.id.helpListView, 2);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The chooser carries the actual send intent in EXTRA_INTENT, and its text must equal the
		// share_tips string resource.
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(more.getString(R.string.share_tips), text.getStringExtra(Intent.EXTRA_TEXT));

		Intent apps = tap(more, R.id.helpListView, 1);
		MoreAppListActivity list = Robolectric.buildActivity(MoreAppListActivity.class, apps).setup().get();
		// The app list loads asynchronously; once its adapter is set, the loading bar is expected
		// to be hidden.
		waitFor(() -> list.appListView.getAdapter() != null);
		assertEquals(View.GONE, list.loadingBar.getVisibility());
		assertEquals(2, list.appListView.getAdapter().getCount());
		// A null convertView makes the adapter inflate a fresh row for position 1, the second of
		// the two apps served.
		View row = list.appListView.getAdapter().getView(1, null, list.appListView);
		assertEquals("天气小助手", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
		assertEquals("三天天气预报和穿衣指数", ((TextView) row.findViewById(R.id.jianjie)).getText().toString());
	}
}
