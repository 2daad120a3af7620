package com.drameria.xiaohua24h;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.ShareInfo;
import com.drameria.xiaohua24h.model.UserSession;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class GenTieActivityTest {
    private ContentServer server;

    @Before
    public void setUp() {
        server = ContentServer.start(0);
        Activity app = Robolectric.buildActivity(Activity.class).get();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("server_url", "http://127.0.0.1:" + server.getPort()).commit();
        ApiConfig.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.setUserName(null);
    }

    private static int score(String user) throws Exception {
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("user_name", user));
        return Integer.parseInt(HttpClientHelper.postRequest(ApiConfig.getUserScorePath(), form).trim());
    }

    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MainDetailActivityTest.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<GenTieActivity> comments(String uuid) {
        Intent intent = new Intent().putExtra("data_uuid", uuid);
        ActivityController<GenTieActivity> c = Robolectric.buildActivity(GenTieActivity.class, intent).setup();
        waitFor(() -> c.get().task != null);
        return c;
    }

    private static void post(GenTieActivity gentie, String text) {
        ((EditText) gentie.findViewById(R.id.comment_input)).setText(text);
        gentie.findViewById(R.id.comment_send_button).performClick();
    }

    private static String body(ListView list, int row) {
        ShareInfo item = (ShareInfo) list.getAdapter().getItem(row);
        return item.getContent();
    }

    @Test
    public void postedCommentShowsOnTopAndAfterReload() {
        ActivityController<GenTieActivity> c = comments("101");
        GenTieActivity gentie = c.get();
        ListView list = gentie.findViewById(R.id.artivle_list);
        int before = list.getAdapter().getCount();
        post(gentie, "第一条");
        waitFor(() -> "跟帖成功！".equals(ShadowToast.getTextOfLatestToast()));
        post(gentie, "真好笑");
        waitFor(() -> list.getAdapter().getCount() == before + 2);
        assertEquals("真好笑", body(list, 0));
        assertEquals("匿名", ((ShareInfo) list.getAdapter().getItem(0)).getTitle());

        gentie.task = null;
        c.pause().resume();
        waitFor(() -> gentie.task != null);
        assertEquals(before + 2, list.getAdapter().getCount());
        assertEquals("真好笑", body(list, 0));
        assertEquals("第一条", body(list, 1));
    }

    @Test
    public void emptyCommentIsRefused() {
        GenTieActivity gentie = comments("102").get();
        ListView list = gentie.findViewById(R.id.artivle_list);
        int before = list.getAdapter().getCount();
        post(gentie, "   ");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        MainDetailActivityTest.sleep(500);
        GenTieActivity again = comments("102").get();
        assertEquals(before, ((ListView) again.findViewById(R.id.artivle_list)).getAdapter().getCount());
    }

    @Test
    public void loggedInPostAlsoEarnsPoints() throws Exception {
        UserSession.setUserName("demo@xiaohua24h.com");
        int before = score("demo@xiaohua24h.com");
        GenTieActivity gentie = comments("103").get();
        post(gentie, "登录后的评论");
        waitFor(() -> "跟帖成功！".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = gentie.findViewById(R.id.artivle_list);
        assertEquals("demo@xiaohua24h.com", ((ShareInfo) list.getAdapter().getItem(0)).getTitle());
        assertEquals(before + 5, score("demo@xiaohua24h.com"));
    }
}
