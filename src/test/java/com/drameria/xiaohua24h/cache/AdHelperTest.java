package com.drameria.xiaohua24h.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.UserSession;
import com.mirerio.sdk.GHView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ContentServer;
import standin.MirerioAdServer;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

	private MirerioAdServer adServer;
	private Activity activity;
	private GHView adView;

	@Before
	public void setUp() throws Exception {
		adServer = MirerioAdServer.start(0);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("mirerio_ad_server", "http://127.0.0.1:" + adServer.getPort()).commit();
		adView = new GHView(activity, null);
		adView.setId(R.id.ad);
		activity.setContentView(adView);
		AdHelper.adShowCount = 0;
	}

	@After
	public void tearDown() {
		adServer.stop();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private WebView loadShownAd() throws InterruptedException {
		AdHelper.loadAd(activity);
		waitFor(() -> adView.getChildCount() > 0
				&& shadowOf((WebView) adView.getChildAt(0)).getLastLoadDataWithBaseURL() != null);
		WebView ad = (WebView) adView.getChildAt(0);
		// the ad's own script reports that it is drawn
		shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, "guohe://finishLoad");
		return ad;
	}

	@Test
	public void showsTheAdOfTheUnit() throws Exception {
		WebView ad = loadShownAd();
		assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains("/landing?id=YOUR_MIRERIO_AD_UNIT_ID"));
		assertEquals(View.VISIBLE, ad.getVisibility());
		waitFor(() -> adServer.getCount("imp") == 1);
	}

	@Test
	public void clicksAreReportedAndTheThirdHidesTheAd() throws Exception {
		ContentServer content = ContentServer.start(0);
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putString("server_url", "http://127.0.0.1:" + content.getPort()).commit();
		ApiConfig.init(activity);
		UserSession.setUserName("demo@xiaohua24h.com");
		WebView ad = loadShownAd();
		WebViewClient client = shadowOf(ad).getWebViewClient();
		String landing = "http://127.0.0.1:" + adServer.getPort() + "/landing?id=YOUR_MIRERIO_AD_UNIT_ID";
		client.shouldOverrideUrlLoading(ad, landing);
		client.shouldOverrideUrlLoading(ad, landing);
		assertEquals(View.VISIBLE, adView.getVisibility());
		client.shouldOverrideUrlLoading(ad, landing);
		assertEquals(View.GONE, adView.getVisibility());
		waitFor(() -> adServer.getCount("click") == 3);
		// 10 points per reported click on top of the user's 300
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("user_name", "demo@xiaohua24h.com"));
		assertEquals("330", HttpClientHelper.postRequest(ApiConfig.getUserScorePath(), params));
		UserSession.setUserName(null);
		content.stop();
	}

	@Test
	public void removeAdLoadsNoAd() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("remove_ad", true).commit();
		AdHelper.loadAd(activity);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, adView.getChildCount());
	}
}
