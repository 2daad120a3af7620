/*
 * Drives the about list of MoreMainActivity against the TestServer rule, where row 0 checks for
 * updates and row 2 sends feedback. Each test builds a fresh activity, taps a row through tap,
 * then polls with waitFor because the answers arrive off the main thread. The two update tests
 * differ only in the installed versionName, which decides between a toast and a dialog. The
 * feedback test reads back what the server stored, over a plain request.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.drameria.xiaohua24h.data.ApiConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreMainActivityTest {

	/**
	 * JUnit applies the rule around each test method, so every activity built in a test talks to
	 * that test's server.
	 */
	@Rule
	public TestServer server = new TestServer();
	private MoreMainActivity activity;

	@Before
	public void setUp() {
		// setup() carries the activity through create, start and resume, so its lists are
		// populated and clickable.
		activity = Robolectric.buildActivity(MoreMainActivity.class).setup().get();
	}

	private void tap(int list, int position) {
		ListView view = activity.findViewById(list);
		// The listener gets no row view and an id equal to the position, so only the position
		// distinguishes rows.
		view.performItemClick(null, position, position);
	}

	@Test
	public void updateCheckSaysUpToDateForTheServersVersion() throws Exception {
		tap(R.id.aboutListView, 0);
		// With the package version left untouched, the check ends in this toast rather than an
		// update dialog.
		waitFor(() -> "该版本已经是最行版本了！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void updateCheckOffersTheNewerVersion() throws Exception {
		// Lowering the installed versionName below the server's version (1.0.1, as the message
		// check shows) turns the same tap into an offer.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0.0";
		tap(R.id.aboutListView, 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1.0.1"));
	}

	@Test
	public void feedbackIsPostedToTheServer() throws Exception {
		tap(R.id.aboutListView, 2);
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(form).getView()).setText("笑话很好看");
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
		// Uses the same base URL as the app; trim drops any trailing whitespace or newline from
		// the body before comparing.
		InputStream in = new URL(ApiConfig.getBaseUrl() + "feedback").openStream();
		ByteArrayOutputStream kept = new ByteArrayOutputStream();
		in.transferTo(kept);
		in.close();
		assertEquals("笑话很好看", kept.toString("UTF-8").trim());
	}
}
