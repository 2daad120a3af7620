package com.brarelix.sdk.base;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.brarelix.sdk.base.device.NetworkInfoHelper;
import com.brarelix.sdk.base.layout.ActivityViews;
import com.brarelix.sdk.base.sys.FtService;
import com.brarelix.sdk.base.sys.PackageAddedReceiver;
import com.brarelix.sdk.base.sys.ServiceTask;
import com.brarelix.sdk.base.task.TaskProcessor;
import com.brarelix.sdk.base.task.TaskRecord;
import com.brarelix.sdk.base.task.TaskStore;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.BrarelixAdServer;

@RunWith(RobolectricTestRunner.class)
public class FtBaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Public static nested task whose doTask copies the bundle's "text" value into a static field
     * that the test can read afterwards.
     */
    public static class CopyTask extends ServiceTask {
        /**
         * Volatile because the test thread reads copied after waiting, and doTask need not run on
         * that thread.
         */
        static volatile String copied;

        @Override
        protected void doTask(Context context, Bundle data) {
            copied = data.getString("text");
        }
    }

    @Test
    public void ftServiceRunsItsTaskAndStopsWhenTheTaskReportsFinished() throws Exception {
        Bundle data = new Bundle();
        data.putString("text", "hello");
        // sendIntentToFtService returns true once it has issued the start; Robolectric only
        // records the service start, so the next line fetches the intent and builds the service
        // with start id 1.
        assertTrue(FtService.sendIntentToFtService(app, data, CopyTask.class));
        Intent intent = shadowOf(app).getNextStartedService();
        final FtService service = Robolectric.buildService(FtService.class, intent).create().startCommand(0, 1).get();
        // The service stops itself only after its task has finished, so once this wait passes the
        // copied value is in place.
        waitFor(10000, () -> shadowOf(service).isStoppedBySelf());
        assertEquals("hello", CopyTask.copied);
    }

    @Test
    public void queuedReportTasksSurviveSaveAndLoadAndAreSent() throws Exception {
        BrarelixAdServer server = BrarelixAdServer.start(0);
        try {
            String base = "http://127.0.0.1:" + server.getPort();
            // Task "2" is a POST with its body in the third argument; task "3" is a GET whose
            // query sits in the URL and whose body is null.
            TaskStore.addTask(app, new TaskRecord("2", base + "/report", "ad=7&event=click", 0), "q");
            TaskStore.addTask(app, new TaskRecord("3", base + "/report?ad=8&event=show", null, 0), "q");
            // loadAndClear returns the saved tasks and empties queue "q", so both tasks must come
            // back here.
            ArrayList<TaskRecord> tasks = TaskStore.loadAndClear(app, "q");
            assertEquals(2, tasks.size());
            for (TaskRecord task : tasks) {
                // processTask returns true when the send succeeded; the common prefix goes only
                // into POST bodies, as the expected reports show: "POST appid=x&ad=7&event=click"
                // but "GET ad=8&event=show".
                assertTrue(TaskProcessor.processTask(app, task, "appid=x&"));
            }
            assertEquals(Arrays.asList("POST appid=x&ad=7&event=click", "GET ad=8&event=show"), server.getReports());
            // Sent tasks leave the queue.
            TaskStore.saveTasks(app, tasks, "q");
            // Once every saved task has been sent, the queue comes back as null, not as an empty
            // list.
            assertNull(TaskStore.loadAndClear(app, "q"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void packageAddedLaunchesOnlyThePackageWaitingForInstall() {
        // Both packages get a MAIN/LAUNCHER activity so that either one could be launched; only
        // the waiting status tells them apart.
        for (String pkg : new String[] {"com.example.game", "com.example.other"}) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(pkg, pkg + ".Main"));
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".Main"),
                    new IntentFilter(Intent.ACTION_MAIN) {
                        {
                            addCategory(Intent.CATEGORY_LAUNCHER);
                        }
                    });
        }
        // The package to wait for is held by the class itself, not by a receiver instance, so it
        // survives between the separate receivers used below.
        PackageAddedReceiver.waitForInstall("com.example.game");

        // The system makes a new receiver for each broadcast.
        new PackageAddedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // Another package's install starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        new PackageAddedReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        assertEquals("com.example.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void networkChangeBroadcastRefreshesTheNetworkType() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        String[] names = {"WIFI", "MOBILE"};
        // The loop runs type 1 then 0, and names[1 - type] maps 1 to "WIFI" and 0 to "MOBILE", so
        // the second pass checks that the name changes after a broadcast.
        for (int type = 1; type >= 0; type--) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                    NetworkInfo.State.CONNECTED);
            // The type name is written straight into the NetworkInfo because it is the value that
            // getNetworkTypeName is expected to report back.
            org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", names[1 - type]);
            shadowOf(cm).setActiveNetworkInfo(info);
            shadowOf(cm).setNetworkInfo(type, info);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The broadcast is delivered on the main looper; idling runs the receiver before the
            // assertion reads the refreshed type.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(names[1 - type], NetworkInfoHelper.getNetworkTypeName(app));
        }
    }

    @Test
    public void wapModeFollowsTheMobileApnOnADeviceWithoutWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // A null Wi-Fi entry models a device that has no Wi-Fi at all, leaving the mobile network
        // to decide the mode.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(mobile).setExtraInfo("cmwap");
        // The helper is refreshed explicitly after each APN change before its answers are checked.
        NetworkInfoHelper.updateNetworkInfo(app);
        assertTrue(NetworkInfoHelper.isCmwapNetwork(app));
        assertEquals("10.0.0.172", NetworkInfoHelper.getProxy(app));

        shadowOf(mobile).setExtraInfo("cmnet");
        NetworkInfoHelper.updateNetworkInfo(app);
        assertFalse(NetworkInfoHelper.isCmwapNetwork(app));
        assertEquals("", NetworkInfoHelper.getProxy(app));
    }

    @Test
    public void rootFrameOfAViewWithAWrappedContextIsTheDecorView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Wrapping the activity in a ContextThemeWrapper means the view's context is not the
        // activity itself, yet the lookup must still reach the window's decor view.
        View view = new View(new ContextThemeWrapper(activity, 0));
        activity.setContentView(view);
        assertSame(activity.getWindow().getDecorView(), ActivityViews.findRootFrame(view));
    }
}
