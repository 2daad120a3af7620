/*
 * Exercises the offline download flow. LixianDownloadConfigActivity picks topics and a date range
 * and gates the start on a paid unlock. It then starts DWenzhangService for articles,
 * DImageService for images, and LixianDownloadProgressActivity to show both. Robolectric only
 * records started services, so nextService drains that record and each test runs the matching
 * intent through a ServiceController itself. Work runs on background threads against the
 * TestServer, so tests wait on DWenzhangService.isRunning, on adapters or on view text, each with
 * a 6000 ms limit.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;
import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.PointsCallback;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.ReadingState;
import com.drameria.xiaohua24h.service.DImageService;
import com.drameria.xiaohua24h.service.DWenzhangService;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {
    @Rule
    public TestServer server = new TestServer();
    /**
     * The Robolectric application shared by every screen and service built here; its shadow holds
     * the queue of started services that nextService reads.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test and ahead of any activity, so everything kept under DataManager's
        // root goes into the test application's cache directory.
        DataManager.setStorageRoot(ctx.getCacheDir().getAbsolutePath() + "/");
    }

    // The config screen with its first topics ticked.
    private LixianDownloadConfigActivity openConfig(int ticked) throws Exception {
        final LixianDownloadConfigActivity config = Robolectric.buildActivity(LixianDownloadConfigActivity.class).setup().get();
        // The topic adapter appears only once the topic list has arrived, so clicks before this
        // would find no rows.
        waitFor(6000, () -> config.adapter != null);
        ListView topics = config.findViewById(R.id.artlist);
        // populateItems lays out the rows; without it getChildAt returns null and the loop fails
        // for any ticked above 0.
        shadowOf(topics).populateItems();
        for (int i = 0; i < ticked; i++) {
            // Ticks the first ticked rows by clicking their checkboxes, so ticked must not exceed
            // the rows laid out.
            topics.getChildAt(i).findViewById(R.id.config_item_checkbox).performClick();
        }
        return config;
    }

    // the paid unlock, set as PointsCallback sets it when the points are spent
    private static void unlock(LixianDownloadConfigActivity config) {
        // Only the key open_vip2_success is passed; the first test later sees that pref turned
        // false after the images start, so the unlock is used up once.
        new PointsCallback(config, new String[] { "open_vip2_success" }).c();
    }

    // Services are not run by Robolectric: the next started intent for the given service and msg_type.
    private Intent nextService(Class<?> service, int type) {
        // Intents that don't match are dropped, not put back, so a later call cannot find them.
        // The result is null once the queue is empty, and the default of -1 keeps an intent
        // without msg_type from matching.
        Intent i;
        while ((i = shadowOf((android.app.Application) ctx).getNextStartedService()) != null) {
            if (i.getComponent().getClassName().equals(service.getName()) && i.getIntExtra("msg_type", -1) == type) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void downloadsTwoTopicsForReadingOffline() throws Exception {
        // Two topics ticked and the unlock set, so the start click reaches the download instead of
        // the points gate.
        LixianDownloadConfigActivity config = openConfig(2);
        unlock(config);
        config.findViewById(R.id.download_config_start).performClick();
        // peek leaves the progress intent queued, so it can be taken below to build the progress
        // screen.
        waitFor(6000, () -> shadowOf(config).peekNextStartedActivity() != null);
        // msg_type 1 is the start request; msg_type 2, used in a later test, is the stop request.
        Intent start = nextService(DWenzhangService.class, 1);
        Robolectric.buildService(DWenzhangService.class, start).create().startCommand(0, 1);
        final LixianDownloadProgressActivity progress = Robolectric
                .buildActivity(LixianDownloadProgressActivity.class, shadowOf(config).getNextStartedActivity()).setup().get();
        // The service's static running flag falling marks the article run as over, with nothing
        // left to count.
        waitFor(6000, () -> !DWenzhangService.isRunning());

        ListView rows = progress.findViewById(R.id.artlist);
        shadowOf(rows).populateItems();
        // One row per ticked topic, and each must have a non-zero total that equals its finished
        // count. Its row text is 已完成, the count, and 篇, for example 已完成12篇 for a total of 12.
        assertEquals(2, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ReadingState task = progress.tasks.get(i);
            assertTrue(task.getTotalCount() > 0);
            assertEquals(task.getTotalCount(), task.getFinishedCount());
            TextView done = rows.getChildAt(i).findViewById(R.id.config_item_progress_done);
            assertEquals("已完成" + task.getTotalCount() + "篇", done.getText().toString());
        }
        // Article 101 from the TestServer is now readable from the local ArticleCache.
        assertTrue(new ArticleCache().getByUuid("101").getContent().contains("企鹅"));

        // the pages' images follow; their first report uses up the paid unlock
        Robolectric.buildService(DImageService.class, nextService(DImageService.class, 1)).create().startCommand(0, 2);
        // Requiring a max above zero stops an empty run from passing, where the text 已完成0张 would
        // match a max of 0.
        waitFor(6000, () -> progress.finishedView.getText().toString().equals("已完成" + progress.progressBar.getMax() + "张")
                && progress.progressBar.getMax() > 0);
        // The default true makes a missing key fail too; only an explicit false passes.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("open_vip2_success", true));
    }

    @Test
    public void refusesWithoutTheUnlockAndForARangeOverSevenDays() throws Exception {
        // One topic and no unlock, so the start click opens the points gate, whose message names
        // the 20-point cost.
        LixianDownloadConfigActivity config = openConfig(1);
        config.findViewById(R.id.download_config_start).performClick();
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) gate.findViewById(R.id.mMessage)).getText().toString().contains("20积分"));
        gate.dismiss();

        unlock(config);
        // After unlocking, the start date is set ten days back. Calendar months are zero-based
        // like DatePicker's, so the values pass straight through.
        config.findViewById(R.id.lixian_start_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tenDaysAgo = Calendar.getInstance();
        tenDaysAgo.add(Calendar.DATE, -10);
        picker.updateDate(tenDaysAgo.get(Calendar.YEAR), tenDaysAgo.get(Calendar.MONTH), tenDaysAgo.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the date-set callback, so the config holds the new start
        // date before the next click.
        shadowOf(Looper.getMainLooper()).idle();

        config.findViewById(R.id.download_config_start).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) tip.findViewById(R.id.message)).getText().toString().contains("7天以内"));
        // On this tip download_jift only closes it. The empty service queue shows the over-long
        // range never started a download.
        tip.findViewById(R.id.download_jift).performClick();
        assertFalse(tip.isShowing());
        assertNull(shadowOf((android.app.Application) ctx).getNextStartedService());
    }

    @Test
    public void confirmingANewDownloadStopsTheRunningOne() throws Exception {
        // A socket that accepts but never answers keeps DWenzhangService stuck mid-download; the
        // 5000 ms timeout bounds the accept below.
        ServerSocket silent = new ServerSocket(0);
        silent.setSoTimeout(5000);
        TestServer.point(ctx, silent.getLocalPort());
        ReadingState running = new ReadingState();
        // A total of -1 marks this task, so the end can show nothing updated it after the stop.
        running.setTotalCount(-1);
        HashMap<String, ReadingState> runningTasks = new HashMap<>();
        runningTasks.put("3", running);
        ServiceController<DWenzhangService> service = Robolectric.buildService(DWenzhangService.class,
                new Intent(ctx, DWenzhangService.class).putExtra("msg_type", 1).putExtra("taskList", runningTasks)
                        .putExtra("start_date", "2020-1-1").putExtra("end_date", "2020-1-2 23:59:59")).create().startCommand(0, 1);
        // accept returning proves the service has connected and is busy. Then the app is pointed
        // back at the real server for the new download.
        Socket stuck = silent.accept();
        TestServer.point(ctx, server.getPort());
        assertTrue(DWenzhangService.isRunning());

        LixianDownloadConfigActivity config = openConfig(1);
        unlock(config);
        config.findViewById(R.id.download_config_start).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        // The tip warns that a download is running; confirming it sends a stop (msg_type 2) and a
        // fresh start (msg_type 1).
        assertTrue(((TextView) tip.findViewById(R.id.message)).getText().toString().contains("正在执行"));
        tip.findViewById(R.id.download_jift).performClick();
        waitFor(6000, () -> shadowOf(config).peekNextStartedActivity() != null);
        // The stop is drained first because nextService discards what it skips, so this relies on
        // the stop being queued before the start. One controller delivers both to the same service
        // instance.
        service.withIntent(nextService(DWenzhangService.class, 2)).startCommand(0, 2);
        // The flag is already false when the stop command returns, even though the stuck socket is
        // still open.
        assertFalse(DWenzhangService.isRunning());
        Intent next = nextService(DWenzhangService.class, 1);
        service.withIntent(next).startCommand(0, 3);
        waitFor(6000, () -> !DWenzhangService.isRunning());
        // The first task in the new start intent must have finished all its articles from the real
        // server.
        ReadingState started = ((Map<String, ReadingState>) next.getSerializableExtra("taskList")).values().iterator().next();
        assertEquals(started.getTotalCount(), started.getFinishedCount());
        // The stopped task keeps its -1 total, so nothing touched it after the stop.
        assertEquals(-1, running.getTotalCount());
        stuck.close();
        silent.close();
    }

    @Test
    public void cancelButtonClosesTheConfigScreen() throws Exception {
        // Nothing is ticked; cancel alone must finish the screen.
        LixianDownloadConfigActivity config = openConfig(0);
        config.findViewById(R.id.download_config_cancel).performClick();
        assertTrue(config.isFinishing());
    }
}
