/*
 * Tests for the person centre, the event detail screen and the points exchange. logIn puts the
 * demo user in both preferences and UserSession with 300 points, and that figure is what the
 * labels and exchange checks rely on. personCentre reaches PersonCenterActivity the way a user
 * does, through MainActivity's options menu, and waits for its grid to load; openEvent taps a grid
 * row and builds the detail screen from the intent that tap starts. The exchange test drives the
 * input dialog through type(), whose field order the test cases must follow.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.AccountTest.DEMO;
import static com.drameria.xiaohua24h.AccountTest.dialogText;
import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.ArticleInfo;
import com.drameria.xiaohua24h.model.UserSession;
import com.drameria.xiaohua24h.parser.ActivityParser;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Person centre, event detail and the points exchange against the content stand-in (events 话费充值 100,
 * QQ币兑换 50, 笑话达人抽奖 200 points a unit).
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
	@Rule
	public TestServer server = new TestServer();

	@Before
	public void logIn() {
		// The name goes into preferences as well as UserSession; the 300 set here shows up as the
		// points label and bounds the exchange cases.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("user_name", DEMO).commit();
		UserSession.setUserName(DEMO);
		UserSession.setUserScore(300);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	PersonCenterActivity personCentre() throws InterruptedException {
		// opened from the main screen's options menu
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Menu item 9 starts the person centre. MainActivity is only built, not set up, because
		// just its menu handling is needed here.
		main.onOptionsItemSelected(menu.findItem(9));
		PersonCenterActivity a = Robolectric.buildActivity(PersonCenterActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The event list loads asynchronously, so this waits until the grid has an adapter and the
		// progress bar has gone.
		waitFor(() -> a.gridView.getAdapter() != null && a.progressBar.getVisibility() == View.GONE);
		return a;
	}

	// Taps the event at position in the person centre and opens the detail screen it asks for.
	ActivityDetailActivity openEvent(int position) throws InterruptedException {
		PersonCenterActivity a = personCentre();
		a.gridView.performItemClick(null, position, position);
		Intent intent = shadowOf(a).getNextStartedActivity();
		return Robolectric.buildActivity(ActivityDetailActivity.class, intent).setup().get();
	}

	@Test
	public void personCentreShowsTheUserAndTheEventGrid() throws Exception {
		PersonCenterActivity a = personCentre();
		assertEquals("欢迎 : " + DEMO, text(a.getWindow().getDecorView(), R.id.nickname));
		assertEquals("积分: 300", text(a.getWindow().getDecorView(), R.id.points));
		GridView grid = a.gridView;
		assertEquals(3, grid.getAdapter().getCount());
		// Row 1 is the second of the three events, the 50-point one.
		assertEquals("QQ币兑换", text(grid.getAdapter().getView(1, null, grid), R.id.ItemText));

		a.findViewById(R.id.refreshImg).performClick();
		// The refresh shows the progress bar at once and hides it when done; the grid still holds
		// three events afterwards.
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		waitFor(() -> a.progressBar.getVisibility() == View.GONE);
		assertEquals(3, grid.getAdapter().getCount());
	}

	@Test
	public void failedRefreshKeepsTheShownEventsOpenable() throws Exception {
		PersonCenterActivity a = personCentre();
		TestServer.point(a, 1); // nothing listens there, and no copy of the list is kept to fall back on
		new java.io.File(DataManager.getCacheDir() + "activity.xml").delete();
		a.findViewById(R.id.refreshImg).performClick();
		waitFor(() -> a.progressBar.getVisibility() == View.GONE);
		assertEquals("请求失败，请重试！", ShadowToast.getTextOfLatestToast());
		// After the failed refresh, the grid still holds the events it showed before, so tapping
		// row 1 still starts the detail screen.
		a.gridView.performItemClick(null, 1, 1);
		assertEquals(ActivityDetailActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eventDetailShowsIntroAndDateInTheirFields() throws Exception {
		ActivityDetailActivity d = openEvent(0);
		assertEquals("话费充值", text(d.getWindow().getDecorView(), R.id.title));
		// The intro and the validity text each land in their own field.
		assertEquals("每100积分兑换1元话费，请填写手机号码。", text(d.getWindow().getDecorView(), R.id.intrducation));
		assertEquals("长期有效", text(d.getWindow().getDecorView(), R.id.time));
		assertEquals("立即兑换", text(d.getWindow().getDecorView(), R.id.activityAction));
		assertEquals("活动所需积分:100", text(d.getWindow().getDecorView(), R.id.cost));
		// The current points come from the 300 set in logIn.
		assertEquals("您当前积分:300", text(d.getWindow().getDecorView(), R.id.points));
	}

	@Test
	public void exchangeChecksTheFormThenTheServerDeducts() throws Exception {
		ActivityDetailActivity d = openEvent(0);
		d.findViewById(R.id.activityAction).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		// points, extra info (phone) and password; each case ends in the app's own toast
		String[][] cases = { { "200", "", "123456", "请把信息填写完整再提交！" },
				{ "400", "13800000000", "123456", "您当前的积分不够！" },
				{ "150", "13800000000", "123456", "消耗的积分不合法！" } };
		// The cases are, in order: an empty phone number; 400 points, more than the 300 held; and
		// 150, which this 100-point event refuses, although 200 is accepted later.
		for (String[] c : cases) {
			type(input, c);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// A refused form leaves the dialog open, so the same dialog is refilled for the next
			// case.
			assertTrue(input.isShowing());
		}
		// A wrong password gets past the local checks and is rejected by the server; its answer
		// appears in a separate message dialog.
		type(input, new String[] { "200", "13800000000", "wrong" });
		assertEquals("密码错误", dialogText(input, R.id.content));
		Dialog message = ShadowDialog.getLatestDialog();
		message.findViewById(R.id.finish_btn).performClick();

		d.findViewById(R.id.activityAction).performClick();
		type(ShadowDialog.getLatestDialog(), new String[] { "200", "13800000000", "123456" });
		// message is the dialog captured after the wrong password, so the success text shows up in
		// that same dialog instance.
		assertEquals("兑换成功，剩余积分100", dialogText(message, R.id.content));
		// 300 - 200 leaves 100 in the session.
		assertEquals(100, UserSession.getUserScore());
	}

	@Test
	public void eventWithoutAnIntroKeepsTheEventsAfterIt() {
		// The first event has no jianjie element. The second's jianjie is percent-encoded UTF-8,
		// and its summary is asserted in decoded form.
		List<?> events = ActivityParser.create().parseActivities("<root><activity activity_uuid=\"1\"><name>话费充值</name>"
				+ "<jifen>100</jifen></activity><activity activity_uuid=\"2\"><name>QQ币兑换</name>"
				+ "<jianjie>%E5%85%91%E6%8D%A2</jianjie><jifen>50</jifen></activity></root>");
		assertEquals(2, events.size());
		assertEquals("兑换", ((ArticleInfo) events.get(1)).getSummary());
	}

	// Fills the input dialog (points, extra info, password) and submits it.
	static void type(Dialog input, String[] c) {
		// The ids are in the same order as c[0..2]; c[3], the expected toast, is not read here.
		int[] ids = { R.id.xiaohaojifen, R.id.fujia_info, R.id.password };
		for (int i = 0; i < ids.length; i++)
			((EditText) input.findViewById(ids[i])).setText(c[i]);
		input.findViewById(R.id.ok_btn).performClick();
	}
}
