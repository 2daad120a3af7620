package com.drameria.xiaohua24h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.service.GetAppService;
import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    private ContentServer server;
    private final Application ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = ContentServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(ctx).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getPort()).commit();
        ApiConfig.init(ctx);
        DataManager.setStorageRoot(ctx.getCacheDir().getAbsolutePath() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappedAppIsDownloadedToAFile() throws Exception {
        MoreAppListActivity list = Robolectric.buildActivity(MoreAppListActivity.class).setup().get();
        for (int i = 0; i < 300 && list.apps == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ListView apps = list.findViewById(R.id.applist);
        apps.performItemClick(null, 1, 1);
        Intent download = shadowOf(ctx).getNextStartedService();
        assertEquals(GetAppService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(GetAppService.class, download).create().startCommand(0, 1);

        File apk = new File(DataManager.getCacheDir() + "天气小助手.apk");
        boolean complete = false;
        for (int i = 0; i < 300 && !complete; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            List<Notification> shown = shadowOf(ctx.getSystemService(NotificationManager.class)).getAllNotifications();
            // the notification stops being ongoing once the download has ended
            complete = shown.size() == 1 && (shown.get(0).flags & Notification.FLAG_ONGOING_EVENT) == 0 && isZip(apk);
        }
        assertTrue(complete);
    }

    private static boolean isZip(File f) {
        try (ZipFile zip = new ZipFile(f)) {
            return zip.getEntry("assets/about.txt") != null;
        } catch (Exception e) {
            return false;
        }
    }
}
