/*
 * Tests MainDetailActivity, which pages through a list of items. Each item is a
 * ContentDetailActivity hosted in a ViewFlipper through the LocalActivityManager. setUp caches the
 * first four items of topic 1. open() replays a list click through ImageOpener and adds an
 * accelerometer to the shadow SensorManager before setup, so the activity finds a sensor to listen
 * to. The tests cover next and previous, fling, shake, the end-of-list toasts, an item missing
 * from the cache, the auto-hiding bars, like, the guide, favourites and sharing.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.sleep;
import static com.drameria.xiaohua24h.TestServer.started;
import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.ImageOpener;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainDetailActivityTest {
    /**
     * The temporary folder is the storage root, so the cache is new for each test.
     */
    @Rule
    public TemporaryFolder sd = new TemporaryFolder();
    @Rule
    public TestServer server = new TestServer();
    /**
     * A bare activity that ImageOpener launches from; started(list) reads back the intent it sent.
     */
    private Activity list;
    private List items;

    @Before
    public void setUp() {
        list = Robolectric.buildActivity(Activity.class).setup().get();
        DataManager.setStorageRoot(sd.getRoot().getAbsolutePath() + "/");
        DataManager.markStorageAvailable();
        new ArticleCache();
        // topic 1, newest first, as a list screen fetches it
        items = DataFactory.fetchArticleList(list, "1", "1", "0", "0", "4");
        // The items are stored so that the detail screen and the favourite queries find them by
        // uuid.
        for (Object item : items) {
            ArticleCache.insert((DetailInfo) item);
        }
    }

    /** Opens the item at position from the list, as a list screen's click does. */
    private MainDetailActivity open(int position) {
        new ImageOpener(list, items, position).open();
        Intent intent = started(list);
        assertEquals(MainDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainDetailActivity> detail = Robolectric.buildActivity(MainDetailActivity.class, intent);
        // The sensor is registered on the service of the activity being built, and before setup(),
        // so it already exists when the activity is created.
        SensorManager sensors = (SensorManager) detail.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return detail.setup().get();
    }

    /**
     * Returns the URL last loaded by the current child page's WebView, waiting up to 10 s because
     * the load is asynchronous.
     */
    private static String pageUrl(MainDetailActivity detail) {
        ContentDetailActivity page = (ContentDetailActivity) detail.getLocalActivityManager().getCurrentActivity();
        WebView web = page.findViewById(R.id.detail_webview);
        waitFor(10000, () -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static String uuid(Object item) {
        return ((DetailInfo) item).getDataUuid();
    }

    @Test
    public void pagesThroughTheItems() {
        // Position 1 is chosen so there are items on both sides of the first page.
        MainDetailActivity detail = open(1);
        Activity firstPage = detail.getLocalActivityManager().getCurrentActivity();
        assertEquals(uuid(items.get(1)), detail.currentItem.getDataUuid());
        // The trailing "&" after the id makes sure the uuid matches in full and is not just a
        // prefix of a longer one.
        assertTrue(pageUrl(detail).contains("content?op=3&id=" + uuid(items.get(1)) + "&"));

        detail.findViewById(R.id.nextPage).performClick();
        assertEquals(uuid(items.get(2)), detail.currentItem.getDataUuid());
        assertTrue(pageUrl(detail).contains("id=" + uuid(items.get(2)) + "&"));
        // Two steps back from item 2 reach item 0.
        detail.findViewById(R.id.lastPage).performClick();
        detail.findViewById(R.id.lastPage).performClick();
        assertEquals(uuid(items.get(0)), detail.currentItem.getDataUuid());
        // the page two pages back left the flipper, and its child activity is destroyed
        assertTrue(firstPage.isDestroyed());
        // At item 0 a further step back only shows a toast, and the item does not change.
        detail.findViewById(R.id.lastPage).performClick();
        assertEquals("已经是第一条了！", ShadowToast.getTextOfLatestToast());
        assertEquals(uuid(items.get(0)), detail.currentItem.getDataUuid());

        long t = SystemClock.uptimeMillis();
        // The pointer moves right from x 100 to 400 with a velocity of +1000, which steps from
        // item 0 to item 1.
        detail.onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0),
                MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 400, 300, 0), 1000, 0);
        assertEquals(uuid(items.get(1)), detail.currentItem.getDataUuid());
        // old pages are dropped: the one on screen before and the new one stay
        assertEquals(2, ((ViewFlipper) detail.findViewById(R.id.details)).getChildCount());

        // a shake jumps to a random other item
        SensorManager sensors = (SensorManager) detail.getSystemService(Context.SENSOR_SERVICE);
        // Up to 20 accelerometer readings alternate between 30 and 0 on every axis, 250 ms apart,
        // and stop as soon as the shown item changes.
        for (int i = 0; i < 20 && detail.currentItem.getDataUuid().equals(uuid(items.get(1))); i++) {
            float v = i % 2 == 0 ? 30 : 0;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { v, v, v }).build());
            sleep(250);
        }
        assertNotEquals(uuid(items.get(1)), detail.currentItem.getDataUuid());
        // Jumping to the last position shows that next stops there with a toast.
        detail.currentPosition = items.size() - 1;
        detail.findViewById(R.id.nextPage).performClick();
        assertEquals("已经是最后一条了,请返回加载更多！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void itemMissingFromTheCacheLeavesTheBarButtonsInert() {
        // curDataUuid is the index 0 in dataIds, and that list names a uuid the cache does not
        // hold, so the screen reports a load error.
        Intent intent = new Intent(list, MainDetailActivity.class).putExtra("curDataUuid", 0)
                .putStringArrayListExtra("dataIds", new java.util.ArrayList<>(List.of("no-such-item")));
        MainDetailActivity detail = Robolectric.buildActivity(MainDetailActivity.class, intent).setup().get();
        assertTrue(ShadowToast.showedToast("加载异常，请重试..."));
        // With no current item, the bar buttons and the menu key start nothing, which the null
        // next-started intent confirms.
        for (int id : new int[] { R.id.praise, R.id.comment, R.id.share }) {
            detail.findViewById(id).performClick();
        }
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void barsHideAndComeBackOnTap() {
        MainDetailActivity detail = open(0);
        View top = detail.findViewById(R.id.topbar);
        View bottom = detail.findViewById(R.id.bottombar);
        assertEquals(View.VISIBLE, top.getVisibility());
        // The bars hide on their own after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        long t = SystemClock.uptimeMillis();
        // A short tap (down, then up 50 ms later) brings both bars back, and they hide again after
        // 3 more seconds.
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        detail.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 300, 0));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void likeReportsAndShowsTheCount() {
        DetailInfo item = (DetailInfo) items.get(0);
        MainDetailActivity detail = open(0);
        detail.findViewById(R.id.praise).performClick();
        // The toast shows the count fetched in setUp, taken before this like is counted.
        assertEquals("赞 +1,已经有" + item.getLikeCount() + "人赞了此内容！", ShadowToast.getTextOfLatestToast());
        int before = Integer.parseInt(item.getLikeCount());
        String[] now = new String[1];
        // Refetches the list until the server reports the count one higher; now[0] is set only for
        // the matching uuid.
        waitFor(10000, () -> {
            for (Object o : DataFactory.fetchArticleList(list, "1", "1", "0", "0", "4")) {
                if (uuid(o).equals(item.getDataUuid())) {
                    now[0] = ((DetailInfo) o).getLikeCount();
                }
            }
            return Integer.parseInt(now[0]) == before + 1;
        });
        assertEquals(String.valueOf(before + 1), now[0]);
    }

    @Test
    public void guideShowsUntilTouchedAndAgainFromTheMenu() {
        MainDetailActivity detail = open(0);
        View guide = detail.findViewById(R.id.guide_ok);
        assertEquals(View.VISIBLE, guide.getVisibility());
        long t = SystemClock.uptimeMillis();
        // The guide's touch listener is called directly. It hides the guide and sets the
        // detail_user_guide preference to true.
        shadowOf(guide).getOnTouchListener().onTouch(guide, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(detail).getBoolean("detail_user_guide", false));
        ContentDetailActivity page = (ContentDetailActivity) detail.getLocalActivityManager().getCurrentActivity();
        // Menu item 4 on the child page shows the guide again; the looper is idled so whatever the
        // click posts runs before the check.
        shadowOf(page).clickMenuItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.getVisibility());
    }

    @Test
    public void favouriteShowsInTheFavouritesUntilUnmarked() {
        MainDetailActivity detail = open(0);
        ArticleCache store = new ArticleCache();
        detail.findViewById(R.id.favorite).performClick();
        // Marking an item as a favourite is asynchronous; page "1" of the flagged items then holds
        // just this item.
        waitFor(10000, () -> store.queryFlaggedPage("1").size() == 1);
        assertEquals(uuid(items.get(0)), uuid(store.queryFlaggedPage("1").get(0)));
        // viewing it again keeps it a favourite
        detail.findViewById(R.id.nextPage).performClick();
        detail.findViewById(R.id.lastPage).performClick();
        sleep(1000);
        assertEquals(1, store.queryFlaggedPage("1").size());
        assertEquals(R.drawable.favorite_on, shadowOf(((ImageView) detail.findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId());
        // A second tap unmarks it, leaving the favourites page empty.
        detail.findViewById(R.id.favorite).performClick();
        waitFor(10000, () -> store.queryFlaggedPage("1").isEmpty());
        assertTrue(store.queryFlaggedPage("1").isEmpty());
    }

    @Test
    public void shareDialogOffersFiveWays() {
        DetailInfo item = (DetailInfo) items.get(0);
        MainDetailActivity detail = open(0);
        // The expected text is the summary, or the title when the summary is null or blank,
        // followed by the share link built from the base URL and the uuid.
        String text = (item.getSummary() == null || item.getSummary().trim().isEmpty() ? item.getTitle() : item.getSummary())
                + ",详情点击[" + ApiConfig.getBaseUrl() + "share?i=" + item.getDataUuid() + "]";
        String[] networks = { "腾讯微博", "新浪微博", "人人网" };
        // Each of the five rows reopens the dialog. Picking a row dismisses the dialog and starts
        // a chooser that wraps an ACTION_SEND intent.
        for (int row = 0; row < 5; row++) {
            detail.findViewById(R.id.share).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView rows = dialog.findViewById(R.id.share_list);
            assertEquals(5, rows.getAdapter().getCount());
            rows.performItemClick(null, row, row);
            assertFalse(dialog.isShowing());
            Intent chooser = shadowOf(detail).getNextStartedActivity();
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Rows 0 to 2 carry a network name as the chooser title along with the share text. Row
            // 3 sends as message/rfc822 and row 4 as text/plain, each with the title as subject.
            if (row < 3) {
                assertEquals(networks[row], chooser.getStringExtra(Intent.EXTRA_TITLE));
                assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(row == 3 ? "message/rfc822" : "text/plain", send.getType());
                assertEquals(item.getTitle(), send.getStringExtra(Intent.EXTRA_SUBJECT));
            }
        }
    }
}
