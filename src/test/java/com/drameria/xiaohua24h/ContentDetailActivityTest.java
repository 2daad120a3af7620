/*
 * Tests ContentDetailActivity, which shows a DetailInfo article in a WebView loaded from the
 * content server. Its options menu changes font size, font colour and zoom and stores each choice
 * in the default preferences. Copy mode followed by a touch-up offers a share dialog. Image links
 * open the gallery, and a page read online can be shown again from the article cache while
 * offline. Setup roots storage in a temporary folder, marks it available and builds the shared
 * test item.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentDetailActivityTest {
    @Rule
    public TemporaryFolder sd = new TemporaryFolder();
    @Rule
    public TestServer server = new TestServer();
    private SharedPreferences prefs;
    private DetailInfo item;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        DataManager.setStorageRoot(sd.getRoot().getAbsolutePath() + "/");
        DataManager.markStorageAvailable();
        // Constructed for its side effect only; the instance is discarded before the static
        // ArticleCache methods are used.
        new ArticleCache();
        item = new DetailInfo();
        item.setDataUuid("2101");
        item.setTitle("橘猫的午睡");
        item.setTopicUuid("21");
    }

    /**
     * Launches the page with the item as the "data" extra and waits until it has loaded either a
     * URL when online or inline data when offline.
     */
    private ContentDetailActivity page() {
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class,
                new Intent().putExtra("data", item)).setup().get();
        WebView web = page.findViewById(R.id.detail_webview);
        waitFor(10000, () -> shadowOf(web).getLastLoadedUrl() != null
                || shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return page;
    }

    /**
     * Clicks the entry at index which in the newest AlertDialog, the choice list a menu item has
     * just opened.
     */
    private static void choose(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(which);
    }

    @Test
    public void menuChangesFontSizeColourZoomAndOpensSettings() {
        ContentDetailActivity page = page();
        WebView web = page.findViewById(R.id.detail_webview);
        // The online address is the base URL plus content?op=3 and the item's data uuid, id=2101.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(ApiConfig.getBaseUrl() + "content?op=3&id=2101&"));

        shadowOf(page).clickMenuItem(0);
        // Font-size choice 2 maps to WebSettings.TextSize.LARGER and is saved as the string "2".
        choose(2);
        assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());
        assertEquals("2", prefs.getString("font_size", ""));

        shadowOf(page).clickMenuItem(1);
        // A colour choice is applied by running setFontColor through a javascript: URL, so it
        // becomes the last loaded URL.
        choose(1);
        assertEquals("javascript: setFontColor(1)", shadowOf(web).getLastLoadedUrl());
        assertEquals("1", prefs.getString("font_color", ""));

        // Menu item 3 turns on built-in zoom controls and records that in "webview_set".
        shadowOf(page).clickMenuItem(3);
        assertTrue(web.getSettings().getBuiltInZoomControls());
        assertTrue(prefs.getBoolean("webview_set", false));

        shadowOf(page).clickMenuItem(5);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copyThenTouchUpOffersTheShareDialog() {
        ContentDetailActivity page = page();
        WebView web = page.findViewById(R.id.detail_webview);
        // Menu item 2 starts copy mode, after which the page's touch listener answers a touch-up
        // with the share dialog.
        shadowOf(page).clickMenuItem(2);
        long t = android.os.SystemClock.uptimeMillis();
        shadowOf(web).getOnTouchListener().onTouch(web,
                android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_list) != null);
    }

    @Test
    public void imageLinkOpensTheGallery() {
        ContentDetailActivity page = page();
        WebView web = page.findViewById(R.id.detail_webview);
        String pageUrl = shadowOf(web).getLastLoadedUrl();
        // The page is reported as started and finished first, as a loaded page would be before a
        // link in it is tapped.
        shadowOf(web).getWebViewClient().onPageStarted(web, pageUrl, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, pageUrl);
        String image = ApiConfig.getServerUrl() + "/images/p1.png";
        // True means the WebView does not load the image itself; the gallery gets the image URL,
        // the page URL and from_flag 0, and the default of -1 shows whether the extra was set.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, image));
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals(DetailGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(image, gallery.getStringExtra("curImageUrl"));
        assertEquals(pageUrl, gallery.getStringExtra("data_url"));
        assertEquals(0, gallery.getIntExtra("from_flag", -1));
    }

    @Test
    public void pageReadOnlineShowsOffline() {
        // The item is put in the cache before the online read; the later offline check relies on
        // this page finishing to bring the article body into the cache.
        ArticleCache.insert(item);
        ContentDetailActivity online = page();
        WebView web = online.findViewById(R.id.detail_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, url);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next page launch count as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        item = new ArticleCache().getByUuid("2101");
        // Offline, the page is built from the cached item and loaded as data, so its HTML must
        // contain the article text.
        String shown = shadowOf((WebView) page().findViewById(R.id.detail_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("橘猫在窗台上睡了一下午"));
    }
}
