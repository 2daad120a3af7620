/*
 * Tests the comment thread screen GenTieActivity against the server rule. comments() builds the
 * screen for a data_uuid and waits for its adapter, and post() types a text and presses send. The
 * tests check that a new comment lands at the top and survives a reload, that a blank comment is
 * refused, and that a logged-in post adds 5 points, read through score() from the server's user
 * score endpoint. Each test uses its own uuid.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.sleep;
import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.ShareInfo;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GenTieActivityTest {
    @Rule
    public TestServer server = new TestServer();

    @After
    public void tearDown() {
        // The user name is cleared so that later tests post anonymously.
        UserSession.setUserName(null);
    }

    private static int score(String user) throws Exception {
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("user_name", user));
        // The response body is the score as text; it is trimmed before parsing, and a non-numeric
        // reply would throw NumberFormatException.
        return Integer.parseInt(HttpClientHelper.postRequest(ApiConfig.getUserScorePath(), form).trim());
    }

    private static ActivityController<GenTieActivity> comments(String uuid) {
        Intent intent = new Intent().putExtra("data_uuid", uuid);
        ActivityController<GenTieActivity> c = Robolectric.buildActivity(GenTieActivity.class, intent).setup();
        // Comments load asynchronously; a set adapter marks the first load as complete.
        waitFor(10000, () -> c.get().adapter != null);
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
        // The first post is confirmed by its toast before the second is sent.
        waitFor(10000, () -> "跟帖成功！".equals(ShadowToast.getTextOfLatestToast()));
        post(gentie, "真好笑");
        waitFor(10000, () -> list.getAdapter().getCount() == before + 2);
        // The newest comment is row 0, and with no user name set it is posted as anonymous.
        assertEquals("真好笑", body(list, 0));
        assertEquals("匿名", ((ShareInfo) list.getAdapter().getItem(0)).getUserName());

        // Clearing adapter lets the wait below tell when the reload started by resume has
        // finished.
        gentie.adapter = null;
        c.pause().resume();
        waitFor(10000, () -> gentie.adapter != null);
        // After the reload both comments are still there, newest first.
        assertEquals(before + 2, list.getAdapter().getCount());
        assertEquals("真好笑", body(list, 0));
        assertEquals("第一条", body(list, 1));
    }

    @Test
    public void emptyCommentIsRefused() {
        GenTieActivity gentie = comments("102").get();
        ListView list = gentie.findViewById(R.id.artivle_list);
        int before = list.getAdapter().getCount();
        // A text of only spaces counts as empty.
        post(gentie, "   ");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // Pause briefly before a fresh screen reloads the thread, so its count reflects the server
        // after the refusal.
        sleep(500);
        GenTieActivity again = comments("102").get();
        assertEquals(before, ((ListView) again.findViewById(R.id.artivle_list)).getAdapter().getCount());
    }

    @Test
    public void loggedInPostAlsoEarnsPoints() throws Exception {
        UserSession.setUserName("demo@xiaohua24h.com");
        int before = score("demo@xiaohua24h.com");
        GenTieActivity gentie = comments("103").get();
        post(gentie, "登录后的评论");
        waitFor(10000, () -> "跟帖成功！".equals(ShadowToast.getTextOfLatestToast()));
        ListView list = gentie.findViewById(R.id.artivle_list);
        assertEquals("demo@xiaohua24h.com", ((ShareInfo) list.getAdapter().getItem(0)).getUserName());
        // The server's score rose by 5 for the logged-in comment.
        assertEquals(before + 5, score("demo@xiaohua24h.com"));
    }
}
