package com.brarelix.sdk.ad.view;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brarelix.sdk.ad.AdConfig;
import com.brarelix.sdk.ad.AdStatusListener;
import com.brarelix.sdk.ad.model.AdErrorCode;
import com.brarelix.sdk.base.device.DeviceInfo;
import com.brarelix.sdk.base.jump.JumpWebView;
import com.brarelix.sdk.base.prefs.PreferenceStore;
import com.brarelix.sdk.base.screen.ScreenUtil;
import com.brarelix.sdk.base.sys.FtActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BrarelixAdServer;

@RunWith(RobolectricTestRunner.class)
public class FtadViewsTest {

    private BrarelixAdServer server;
    private String base;
    private Activity activity;
    /**
     * Listener callbacks are appended in arrival order; tests only look at the newest entry.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = BrarelixAdServer.start(0);
        // The base URL is built from the port the server reports, so no test hard-codes a port and
        // expected page addresses follow from it.
        base = "http://127.0.0.1:" + server.getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore.putString(activity, AdConfig.SERVER_URL_KEY, base);
    }

    @After
    public void tearDown() {
        // Replacing the content detaches whatever ad view the test added; idling then runs
        // anything that posted to the main looper while the server is still up.
        activity.setContentView(new FrameLayout(activity));
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Builds a banner with its close button enabled and a listener that records received, failed,
     * shown, closed and click; the two full-screen callbacks record nothing.
     */
    private FtadBannerView showBanner() throws InterruptedException {
        final FtadBannerView banner = new FtadBannerView(activity);
        banner.setShowCloseButton(true);
        banner.setAdStatusListener(new AdStatusListener() {
            public void onReceiveAdSuccess(String adId) {
                events.add("received");
            }

            public void onReceiveAdFailad(String adId, AdErrorCode errorCode) {
                events.add("failed");
            }

            public void onShowAdSuccess(String adId) {
                events.add("shown");
            }

            public void onAdClosed(String adId) {
                events.add("closed");
            }

            public void onAdFullScreenShow(String adId) {
            }

            public void onAdFullScreenClose(String adId) {
            }

            public void onClick(String adId) {
                events.add("click");
            }
        });
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(banner);
        activity.setContentView(frame);
        // Two children means the banner has added both its ad content (child 0) and its close
        // button (child 1), which the tests then use by index.
        waitFor(10000, () -> banner.getChildCount() == 2);
        return banner;
    }

    @Test
    public void bannerShowsAnAdFromTheServerAndItsCloseButtonClosesIt() throws Exception {
        FtadBannerView banner = showBanner();
        // The first ad request carries the accepted ad types URL-encoded; %2C is a comma, so the
        // raw value is 2,3,8,8.2,8.3.
        assertTrue(server.getAdRequests().get(0).contains("types=2%2C3%2C8%2C8.2%2C8.3"));
        assertEquals("shown", events.get(events.size() - 1));
        View close = banner.getChildAt(1);
        assertEquals(View.VISIBLE, close.getVisibility());
        // The show report is sent asynchronously, so the test waits for exactly one before
        // checking that its query ends with ad=1&event=show.
        waitFor(10000, () -> server.getReports().size() == 1);
        assertTrue(server.getReports().get(0), server.getReports().get(0).endsWith("&ad=1&event=show"));

        // One click on the close button must remove the banner from its parent, fire onAdClosed
        // and stop its ad manager.
        close.performClick();
        assertNull(banner.getParent());
        assertEquals("closed", events.get(events.size() - 1));
        assertTrue(banner.getAdManager().isStopped());
    }

    @Test
    public void clickOpensTheLandingPageInFtActivity() throws Exception {
        FtadBannerView banner = showBanner();
        banner.getChildAt(0).performClick();
        assertEquals("click", events.get(events.size() - 1));
        // Robolectric records started activities instead of launching them, so the landing
        // activity is built by hand from the recorded intent.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(FtActivity.class.getName(), intent.getComponent().getClassName());

        FtActivity landing = Robolectric.buildActivity(FtActivity.class, intent).setup().get();
        ViewGroup content = landing.findViewById(android.R.id.content);
        // FtActivity's first content child is a JumpWebView, whose first child is the WebView that
        // loaded the ad's landing page, base + "/page/1".
        JumpWebView page = (JumpWebView) content.getChildAt(0);
        assertEquals(base + "/page/1", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());
        assertTrue(!landing.isFinishing());
    }

    /**
     * Sends only a down and an up event 10 ms apart, with no moves between, so the view must
     * decide from the two end points; (10,10) to (10,300) is a 290-pixel drag downward.
     */
    private static void drag(View target, float fromX, float fromY, float toX, float toY) {
        target.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void doorCurtainOpensAndClosesByDragWithItsPage() throws Exception {
        final FtadDoorCurtainView door = new FtadDoorCurtainView(activity, Robolectric.buildAttributeSet().build());
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(door, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        waitFor(10000, () -> door.getVisibility() == View.VISIBLE);
        // Closed, the door curtain is the banner height plus 24, the same 24 that the window
        // curtain keeps as its closed width.
        final int closedHeight = ScreenUtil.getBannerHeight(activity) + 24;
        assertEquals(closedHeight, door.getLayoutParams().height);
        // Child 0 is the curtain's page and child 1 its drag handle.
        final JumpWebView page = (JumpWebView) door.getChildAt(0);
        View handle = door.getChildAt(1);

        // A downward drag on the closed curtain opens it to the full screen height and loads
        // /page/6 into its page.
        drag(handle, 10, 10, 10, 300);
        waitFor(10000, () -> page.getVisibility() == View.VISIBLE);
        assertEquals(DeviceInfo.getScreenHeight(activity), door.getLayoutParams().height);
        assertEquals(base + "/page/6", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());

        // The same downward drag on the open curtain closes it; the wait covers the curtain
        // shrinking back over time rather than at once.
        drag(handle, 10, 10, 10, 300);
        // state is read directly; 0 goes with the closed height, and the page is hidden once it is
        // reached.
        waitFor(10000, () -> door.state == 0 && door.getLayoutParams().height == closedHeight);
        assertEquals(View.GONE, page.getVisibility());
    }

    @Test
    public void windowCurtainOpensAndClosesByDragWithItsPage() throws Exception {
        final FtadWindowCurtainView window = new FtadWindowCurtainView(activity, Robolectric.buildAttributeSet().build());
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        activity.setContentView(frame);
        waitFor(10000, () -> window.getVisibility() == View.VISIBLE);
        final JumpWebView page = (JumpWebView) window.getChildAt(0);
        View handle = window.getChildAt(1);

        // A 190-pixel drag to the right opens the window curtain to the full screen width and
        // loads /page/8.
        drag(handle, 10, 10, 200, 10);
        waitFor(10000, () -> page.getVisibility() == View.VISIBLE);
        assertEquals(DeviceInfo.getScreenWidth(activity), window.getLayoutParams().width);
        assertEquals(base + "/page/8", shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl());

        drag(handle, 10, 10, 200, 10);
        // Closed, the window curtain is 24 pixels wide with state 0, matching the door curtain's
        // extra 24.
        waitFor(10000, () -> window.state == 0 && window.getLayoutParams().width == 24);
        assertEquals(View.GONE, page.getVisibility());
    }
}
