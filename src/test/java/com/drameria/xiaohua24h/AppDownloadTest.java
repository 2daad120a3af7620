/*
 * Exercises app downloads by GetAppService from the rule-managed test server into the DataManager
 * cache directory, which is rooted in the application's cache directory before each test. The
 * service is started from a list tap or from a hand-built intent. Success is judged by the
 * download notification no longer being ongoing and by the saved file opening as a zip with the
 * expected entry. A chunked reply, an unreachable port and an icon address that serves no image
 * cover the edge cases.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ListView;
import com.drameria.xiaohua24h.cache.ImageLoader;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.service.GetAppService;
import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.zip.ZipFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    @Rule
    public TestServer server = new TestServer();
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The trailing slash matters because file paths are built by appending a name straight
        // onto the directory string.
        DataManager.setStorageRoot(ctx.getCacheDir().getAbsolutePath() + "/");
    }

    @Test
    public void tappedAppIsDownloadedToAFile() throws Exception {
        MoreAppListActivity list = Robolectric.buildActivity(MoreAppListActivity.class).setup().get();
        // The app list arrives asynchronously; apps stays null until it has been loaded.
        waitFor(6000, () -> list.apps != null);
        ListView apps = list.findViewById(R.id.applist);
        // Tapping position 1 with id 1 makes the list start GetAppService, which Robolectric only
        // records, so the service is then built from the recorded intent.
        apps.performItemClick(null, 1, 1);
        Intent download = shadowOf(ctx).getNextStartedService();
        assertEquals(GetAppService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(GetAppService.class, download).create().startCommand(0, 1);

        // The file takes the app's shown name plus ".apk".
        File apk = new File(DataManager.getCacheDir() + "天气小助手.apk");
        waitFor(6000, () -> {
            List<Notification> shown = shadowOf(ctx.getSystemService(NotificationManager.class)).getAllNotifications();
            // the notification stops being ongoing once the download has ended
            return shown.size() == 1 && (shown.get(0).flags & Notification.FLAG_ONGOING_EVENT) == 0 && isZip(apk);
        });
    }

    @Test
    public void appSentWithoutALengthIsDownloadedWhole() throws Exception {
        // a chunked reply: no content length
        Intent download = new Intent(ctx, GetAppService.class).putExtra("showname", "天气小助手")
                .putExtra("url", "http://127.0.0.1:" + server.getPort() + "/stream/apps/tianqi.apk")
                .putExtra("download_name", "stream.apk");
        Robolectric.buildService(GetAppService.class, download).create().startCommand(0, 1);
        File apk = new File(DataManager.getCacheDir() + "stream.apk");
        waitFor(6000, () -> isZip(apk));
    }

    @Test
    public void downloadFromAnUnreachableServerEndsAsFailed() throws Exception {
        // Binding port 0 gets a free port, and closing it at once leaves nothing listening there,
        // so the download's connection fails.
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        Intent download = new Intent(ctx, GetAppService.class).putExtra("showname", "天气小助手")
                .putExtra("url", "http://127.0.0.1:" + closed + "/apps/tianqi.apk").putExtra("download_name", "x.apk");
        Robolectric.buildService(GetAppService.class, download).create().startCommand(0, 1);
        // Even a failed download must clear the notification's ongoing flag.
        waitFor(6000, () -> (shadowOf(ctx.getSystemService(NotificationManager.class)).getAllNotifications().get(0).flags
                & Notification.FLAG_ONGOING_EVENT) == 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does
    public void iconThatDoesNotDecodeLeavesNoCacheFile() {
        // the address answers with a file that is no image
        assertNull(ImageLoader.downloadDrawable("http://127.0.0.1:" + server.getPort() + "/apps/tianqi.apk", "tianqi.apk"));
        // The icon cache entry is named without the ".apk" extension, and none may remain after a
        // failed decode.
        assertFalse(new File(DataManager.getIconDir() + "tianqi").exists());
    }

    /**
     * Any failure to open the file, including a missing or half-written one, returns false, so
     * waitFor keeps polling instead of failing.
     */
    private static boolean isZip(File f) {
        try (ZipFile zip = new ZipFile(f)) {
            return zip.getEntry("assets/about.txt") != null;
        } catch (Exception e) {
            return false;
        }
    }
}
