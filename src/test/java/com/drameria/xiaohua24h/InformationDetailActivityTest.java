/*
 * Checks that options menu item 10 on MainActivity opens InformationDetailActivity. The screen
 * loads the information page from the server address set by TestServer.point, and tapping its page
 * title finishes it.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class InformationDetailActivityTest {

	@Test
	public void loadsTheInformationPageAndTheTitleCloses() throws Exception {
		// With port 8123 the expected URL below is the local host at that port plus
		// /api/information.
		TestServer.point(RuntimeEnvironment.getApplication(), 8123);
		// opened from the main screen's options menu
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(10));
		InformationDetailActivity a = Robolectric.buildActivity(InformationDetailActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The page is loaded asynchronously, so the test waits until the WebView records a URL.
		waitFor(() -> shadowOf(a.webView).getLastLoadedUrl() != null);
		assertEquals("http://127.0.0.1:8123/api/information", shadowOf(a.webView).getLastLoadedUrl());
		a.findViewById(R.id.page_title).performClick();
		assertTrue(a.isFinishing());
	}
}
