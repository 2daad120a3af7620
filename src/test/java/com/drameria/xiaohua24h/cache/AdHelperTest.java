/*
 * Robolectric tests of AdHelper against local ad servers. The HTML unit on FindPwdActivity loads a
 * landing link and reports one impression. Three reported clicks hide it and, through the content
 * server, add to the user's score. The remove_ad preference stops any ad from loading. The
 * footer's native unit shows a banner from the second ad server, or falls back to the HTML unit
 * when that server is down. setUp writes the HTML server's URL before any activity is built.
 * tearDown needs the activity that every test sets through startFindPwd or loadFooterAd.
 */
package com.drameria.xiaohua24h.cache;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.ad.view.FtadBannerView;
import com.brarelix.sdk.base.prefs.PreferenceStore;
import com.drameria.xiaohua24h.FindPwdActivity;
import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.TestServer;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.UserSession;
import com.mirerio.sdk.GHView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BrarelixAdServer;
import standin.ContentServer;
import standin.MirerioAdServer;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

	private MirerioAdServer adServer;
	private SharedPreferences prefs;
	private Activity activity;
	private GHView adView;

	@Before
	public void setUp() throws Exception {
		adServer = MirerioAdServer.start(0);
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().putString("mirerio_ad_server", "http://127.0.0.1:" + adServer.getPort()).commit();
		// adShowCount is static, so it is reset here so that no count carries over from an earlier
		// test.
		AdHelper.adShowCount = 0;
	}

	@After
	public void tearDown() {
		// Replacing the content view detaches the ad view. The idle runs what that leaves on the
		// main looper before the ad server stops.
		activity.setContentView(new FrameLayout(activity));
		shadowOf(Looper.getMainLooper()).idle();
		adServer.stop();
	}

	private void startFindPwd() {
		activity = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		// R.id.ad in FindPwdActivity's layout must be a GHView, or the cast throws
		// ClassCastException.
		adView = (GHView) activity.findViewById(R.id.ad);
	}

	// the list footer of IndexActivity, with its own ad unit
	private void loadFooterAd() {
		// A bare activity only hosts the inflated footer. The ad comes from the footer layout and
		// the key passed to loadAdInView.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		View footer = LayoutInflater.from(activity).inflate(R.layout.footer, null);
		activity.setContentView(footer);
		AdHelper.loadAdInView(activity, footer, "YOUR_AD_APP_KEY");
		adView = (GHView) footer.findViewById(R.id.ad);
	}

	private WebView shownAd() throws InterruptedException {
		// Waits for the first child to be a WebView that has loaded HTML, which the shadow
		// records.
		waitFor(() -> adView.getChildCount() > 0
				&& shadowOf((WebView) adView.getChildAt(0)).getLastLoadDataWithBaseURL() != null);
		WebView ad = (WebView) adView.getChildAt(0);
		// the ad's own script reports that it is drawn
		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "guohe://finishLoad");
		return ad;
	}

	@Test
	public void screenShowsTheAdOfItsUnit() throws Exception {
		startFindPwd();
		WebView ad = shownAd();
		assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("/landing?id=YOUR_MIRERIO_AD_UNIT_ID"));
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The impression report reaches the server asynchronously, so the test waits for its count
		// instead of asserting it at once.
		waitFor(() -> adServer.getCount("imp") == 1);
	}

	@Test
	public void clicksAreReportedAndTheThirdHidesTheAd() throws Exception {
		ContentServer content = ContentServer.start(0);
		// The score request goes to the content server, so the app is pointed at it. The user name
		// set next is the one whose score is read below.
		TestServer.point(RuntimeEnvironment.getApplication(), content.getPort());
		UserSession.setUserName("demo@xiaohua24h.com");
		startFindPwd();
		WebView ad = shownAd();
		WebViewClient client = shadowOf(ad).getWebViewClient();
		String landing = "http://127.0.0.1:" + adServer.getPort() + "/landing?id=YOUR_MIRERIO_AD_UNIT_ID";
		// Each landing URL the WebView would open counts as one click. After two the ad stays, and
		// the third hides adView, the GHView itself.
		client.shouldOverrideUrlLoading(ad, landing);
		client.shouldOverrideUrlLoading(ad, landing);
		assertEquals(View.VISIBLE, adView.getVisibility());
		client.shouldOverrideUrlLoading(ad, landing);
		assertEquals(View.GONE, adView.getVisibility());
		waitFor(() -> adServer.getCount("click") == 3);
		// 10 points per reported click on top of the user's 300
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_name", "demo@xiaohua24h.com"));
		// 300 + 3 × 10 = 330, read back by posting the user name to the score path.
		assertEquals("330", HttpClientHelper.postRequest(ApiConfig.getUserScorePath(), params));
		// The session is static, so the user name is cleared before later tests.
		UserSession.setUserName(null);
		content.stop();
	}

	@Test
	public void removeAdLoadsNoAd() {
		// remove_ad is written before the activity is built. One idle then shows that nothing was
		// added to the ad view.
		prefs.edit().putBoolean("remove_ad", true).commit();
		startFindPwd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, adView.getChildCount());
	}

	@Test
	public void nativeUnitShowsABrarelixBanner() throws Exception {
		BrarelixAdServer brarelix = BrarelixAdServer.start(0);
		PreferenceStore.putString(RuntimeEnvironment.getApplication(), AdConfig.SERVER_URL_KEY,
				"http://127.0.0.1:" + brarelix.getPort());
		loadFooterAd();
		final List<View> shown = new ArrayList<View>();
		// The listener gets the GHView. Its last child is the view added for the ad that just
		// loaded.
		adView.setOnAdLoadedListener(v -> shown.add(v.getChildAt(v.getChildCount() - 1)));
		waitFor(() -> shown.size() == 1);
		assertTrue(shown.get(0) instanceof FtadBannerView);
		assertEquals(View.VISIBLE, shown.get(0).getVisibility());
		// The first request the server saw must name the app id.
		assertTrue(brarelix.getAdRequests().get(0).contains("YOUR_WOOBOO_APP_ID"));
		brarelix.stop();
	}

	@Test
	public void nativeUnitWithoutAnAdFailsOverToTheHtmlUnit() throws Exception {
		BrarelixAdServer brarelix = BrarelixAdServer.start(0);
		// Stopped at once, so its port refuses connections. The native unit then gets no ad and
		// falls back to the HTML unit served by setUp's server.
		brarelix.stop();
		PreferenceStore.putString(RuntimeEnvironment.getApplication(), AdConfig.SERVER_URL_KEY,
				"http://127.0.0.1:" + brarelix.getPort());
		loadFooterAd();
		// Exactly one child, the WebView of the HTML unit, with no banner beside it.
		waitFor(() -> adView.getChildCount() == 1
				&& shadowOf((WebView) adView.getChildAt(0)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf((WebView) adView.getChildAt(0)).getLastLoadDataWithBaseURL().data
				.contains("/landing?id=YOUR_MIRERIO_AD_UNIT_ID"));
	}
}
