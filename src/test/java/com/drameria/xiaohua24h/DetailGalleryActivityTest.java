/*
 * Robolectric tests for the picture gallery screen, run against the TestServer rule. setUp stores
 * the preferences that make a list click open the gallery, points DataManager at a temporary
 * folder, then fetches four items of the picture topic and caches each one in ArticleCache. open()
 * replays a list click through ImageOpener, builds DetailGalleryActivity from the intent that
 * click started, and waits until the first page image and the related items have loaded. Each test
 * starts from that point and then flings through pages, pinches the image, saves it, or marks the
 * item as a favourite and praises it.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.started;
import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.ImageOpener;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailGalleryActivityTest {
    /**
     * The temporary folder becomes the storage root in setUp, so the cache and any saved image
     * land inside it and are removed after each test.
     */
    @Rule
    public TemporaryFolder sd = new TemporaryFolder();
    @Rule
    public TestServer server = new TestServer();
    /**
     * A bare activity that serves as the launching context: ImageOpener starts the gallery from
     * it, and started(list) reads back the intent it sent.
     */
    private Activity list;
    /**
     * Raw list as returned by fetchArticleList; its elements are cast to DetailInfo wherever they
     * are used.
     */
    private List items;

    @Before
    public void setUp() {
        list = Robolectric.buildActivity(Activity.class).setup().get();
        // open() asserts that the intent names DetailGalleryActivity, and these two preferences
        // are what give it that target.
        PreferenceManager.getDefaultSharedPreferences(list).edit()
                .putBoolean("picture_remember", true).putString("picture_skim_way", "1").commit();
        // The root is given with a trailing "/"; markStorageAvailable follows so storage under it
        // is marked usable before any cache work.
        DataManager.setStorageRoot(sd.getRoot().getAbsolutePath() + "/");
        DataManager.markStorageAvailable();
        // Constructed before the static insert calls below, and the instance itself is discarded.
        new ArticleCache();
        // the picture topic
        items = DataFactory.fetchArticleList(list, "1", "21", "0", "0", "4");
        // The items are stored so that later lookups by uuid, such as the favourite status check,
        // find rows to update.
        for (Object item : items) {
            ArticleCache.insert((DetailInfo) item);
        }
    }

    /** Opens the gallery of the item at position, as a list click with "gallery" remembered does. */
    private DetailGalleryActivity open(int position) {
        // open() has no return value to read; the launch is only observable as the intent recorded
        // on list, which started() returns.
        new ImageOpener(list, items, position).open();
        Intent intent = started(list);
        assertEquals(DetailGalleryActivity.class.getName(), intent.getComponent().getClassName());
        DetailGalleryActivity gallery = Robolectric.buildActivity(DetailGalleryActivity.class, intent).setup().get();
        // Images and related items load asynchronously, so this polls for up to 10 s until the
        // first page's child_img has a drawable and moreItems is non-empty.
        waitFor(10000, () -> gallery.pageFlipper.getChildCount() > 0
                && ((ImageView) gallery.pageFlipper.getChildAt(0).findViewById(R.id.child_img)).getDrawable() != null
                && gallery.moreItems != null && gallery.moreItems.size() > 0);
        return gallery;
    }

    /**
     * Both events share the current time and y = 300, so a pair differs only in x: 400 to 100 is a
     * 300 px move to the left.
     */
    private static MotionEvent event(int action, float x) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, 300, 0);
    }

    @Test
    public void showsThePageImagesAndRelatedItemsAfterTheLast() {
        DetailGalleryActivity gallery = open(0);
        assertEquals(2, gallery.dataList.size());
        // dataList holds absolute URLs. Removing the image base URL prefix leaves the relative
        // src, which must appear in the page HTML as an img tag.
        for (String url : gallery.dataList) {
            String relative = url.substring(ApiConfig.getImageBaseUrl().length());
            assertTrue(gallery.pageHtml.contains("<img src=\"" + relative + "\""));
        }
        ViewFlipper pages = gallery.findViewById(R.id.details);
        // Each page view is tagged with the URL of its image, which is how the current page is
        // identified here.
        assertEquals(gallery.dataList.get(0), pages.getCurrentView().getTag());
        assertNotNull(((ImageView) pages.getCurrentView().findViewById(R.id.child_img)).getDrawable());
        assertEquals(View.GONE, pages.getCurrentView().findViewById(R.id.tips_layout).getVisibility());

        // one image after the other, then the related items past the last
        gallery.onFling(event(MotionEvent.ACTION_DOWN, 400), event(MotionEvent.ACTION_UP, 100), -1000, 0);
        assertEquals(gallery.dataList.get(1), pages.getCurrentView().getTag());
        waitFor(10000, () -> ((ImageView) pages.getCurrentView().findViewById(R.id.child_img)).getDrawable() != null);
        // On the last image the related grid is still hidden; it appears only on a fling past the
        // end.
        assertEquals(View.GONE, gallery.findViewById(R.id.tuijian_layout).getVisibility());
        gallery.onFling(event(MotionEvent.ACTION_DOWN, 400), event(MotionEvent.ACTION_UP, 100), -1000, 0);
        GridView related = gallery.findViewById(R.id.tuijian_grid);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tuijian_layout).getVisibility());
        // The grid shows at most 9 related items, or fewer if fewer came back.
        assertEquals(Math.min(9, gallery.moreItems.size()), related.getAdapter().getCount());

        // a related picture item reloads in place (the related items are random, and may hold this one)
        int at = ((DetailInfo) gallery.moreItems.get(0)).getDataUuid().equals(gallery.dataUuid) ? 1 : 0;
        DetailInfo other = (DetailInfo) gallery.moreItems.get(at);
        related.performItemClick(null, at, at);
        // The reload counts as done once the new title is in pageHtml and the flipper has been cut
        // back to a single page.
        waitFor(10000, () -> gallery.pageHtml.contains(other.getTitle()) && pages.getChildCount() == 1);
        assertEquals(other.getDataUuid(), gallery.dataUuid);
        assertEquals(View.GONE, gallery.findViewById(R.id.tuijian_layout).getVisibility());
        // The reloaded item starts again on its first image, and the related grid is hidden again.
        assertEquals(gallery.dataList.get(0), pages.getCurrentView().getTag());
    }

    @Test
    public void pinchZoomsTheImage() {
        DetailGalleryActivity gallery = open(0);
        ImageView image = gallery.pageFlipper.getCurrentView().findViewById(R.id.child_img);
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // Scale of the image at its initial fit, before any touch; the pinch is measured relative
        // to it.
        float fit = m[Matrix.MSCALE_X];
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
        // ids[0].id keeps its default of 0, so the two pointers are ids 0 and 1.
        ids[1].id = 1;
        MotionEvent.PointerCoords[] near = { coords(100, 100), coords(200, 100) };
        MotionEvent.PointerCoords[] far = { coords(50, 100), coords(250, 100) };
        // The pointer count of 1 makes this down event carry only the first pointer. The next
        // event adds pointer index 1 through the index bits above bit 8.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, ids, near, 0, 0, 1, 1, 0, 0, 0, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, ids, near, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pointers start 100 px apart (x 100 and 200) and move to 200 px apart (x 50 and 250).
        // That ratio of 2 is why the expected scale is 2 * fit.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 2, ids, far, 0, 0, 1, 1, 0, 0, 0, 0));
        image.getImageMatrix().getValues(m);
        assertEquals(2 * fit, m[Matrix.MSCALE_X], 0.01f);
        // The test also expects flingLocked to be set once the image has been zoomed.
        assertTrue(gallery.flingLocked);
    }

    private static MotionEvent.PointerCoords coords(float x, float y) {
        MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
        c.x = x;
        c.y = y;
        return c;
    }

    @Test
    public void savesTheImageToTheSdCard() {
        DetailGalleryActivity gallery = open(0);
        gallery.findViewById(R.id.gallery_image_download).performClick();
        // Saving happens in the background, and its completion is observed only through the toast.
        waitFor(10000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("成功保存到SDCard/xiaohua24h", ShadowToast.getTextOfLatestToast());
        // The file sits under the temporary root in xiaohua24h/<pageTitle>/, named 0.png after the
        // index of the image being shown.
        File saved = new File(sd.getRoot(), "xiaohua24h/" + gallery.pageTitle + "/0.png");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void favouriteAndPraiseReachStoreAndServer() {
        DetailInfo item = (DetailInfo) items.get(0);
        DetailGalleryActivity gallery = open(0);
        // A second ArticleCache instance reads the same store that the activity writes.
        ArticleCache store = new ArticleCache();
        gallery.findViewById(R.id.favorite).performClick();
        // Status "1" is the favourite mark; queryFlaggedPage("1") then returns this item first.
        waitFor(10000, () -> "1".equals(store.getStatus(item.getDataUuid())));
        assertEquals(item.getDataUuid(), ((DetailInfo) store.queryFlaggedPage("1").get(0)).getDataUuid());

        gallery.findViewById(R.id.praise).performClick();
        // The count taken before the click comes from the item fetched in setUp, not from the
        // server.
        int before = Integer.parseInt(item.getLikeCount());
        // A one-element array, because the lambda can only capture an effectively final variable;
        // it holds the latest count fetched from the server.
        String[] now = new String[1];
        // Refetches the topic list until the server reports this item's count as one higher, since
        // the praise is sent asynchronously. now[0] is set only when the uuid matches.
        waitFor(10000, () -> {
            for (Object o : DataFactory.fetchArticleList(list, "1", "21", "0", "0", "4")) {
                if (((DetailInfo) o).getDataUuid().equals(item.getDataUuid())) {
                    now[0] = ((DetailInfo) o).getLikeCount();
                }
            }
            return Integer.parseInt(now[0]) == before + 1;
        });
        assertEquals(String.valueOf(before + 1), now[0]);
    }
}
