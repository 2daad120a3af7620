/*
 * Drives the register, login, find-password and modify-password screens through Robolectric
 * against the rule-managed content server. Form errors found on the device appear as toasts and
 * are asserted straight after the click. Server answers appear in dialogs and are awaited through
 * dialogText. Before each test the static UserSession is reset, so no test starts logged in.
 * Screens store the logged-in name under "user_name" in the default shared preferences, which the
 * tests read and, for modify-password, write.
 */
package com.drameria.xiaohua24h;

import static com.drameria.xiaohua24h.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Register, log in, find and modify the password against the content stand-in (user demo@xiaohua24h.com,
 * password 123456, 300 points).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * An account the server already has: registering it fails, and logging in with 123456
	 * succeeds.
	 */
	static final String DEMO = "demo@xiaohua24h.com";
	@Rule
	public TestServer server = new TestServer();
	SharedPreferences prefs;

	@Before
	public void logOut() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// UserSession is static, so a name or score set by an earlier test would otherwise carry
		// into the next one.
		UserSession.setUserName(null);
		UserSession.setUserScore(0);
	}

	// Waits for a new dialog and returns the text of its view messageId.
	static String dialogText(Dialog before, int messageId) throws InterruptedException {
		// before is the dialog already seen, or null when there is none; requiring a different,
		// showing dialog keeps a dismissed earlier dialog from satisfying the wait.
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(messageId)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void registerChecksTheFormThenOpensThePersonCentre() throws Exception {
		RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Each row holds email, password, confirmation and the expected toast; the rows hit the
		// checks for empty fields, unequal passwords, a malformed email and a three-character
		// password, and each toast is there at once after the click.
		String[][] cases = { { "", "", "", "信息不能为空，请填写完整！" },
				{ "new@xiaohua24h.com", "abcdef", "abcdeg", "两次密码不一致，请重新输入" },
				{ "newuser", "abcdef", "abcdef", "邮箱格式不正确，请输入有效邮箱！" },
				{ "new@xiaohua24h.com", "abc", "abc", "密码太短，请重新输入！" } };
		for (String[] c : cases) {
			type(a, R.id.email, c[0]);
			type(a, R.id.password, c[1]);
			type(a, R.id.password2, c[2]);
			a.findViewById(R.id.register).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// A taken name: the server's message in the dialog.
		type(a, R.id.email, DEMO);
		// With the taken name there is no earlier dialog, so dialogText gets null.
		type(a, R.id.password, "abcdef");
		type(a, R.id.password2, "abcdef");
		a.findViewById(R.id.register).performClick();
		assertEquals("用户名已存在", dialogText(null, R.id.dialog_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Only the email changes; both password fields still hold "abcdef" from the previous
		// attempt.
		type(a, R.id.email, "new@xiaohua24h.com");
		a.findViewById(R.id.register).performClick();
		// A successful registration finishes the activity after starting PersonCenterActivity and
		// saves the name both in the preferences and in UserSession.
		waitFor(() -> a.isFinishing());
		assertEquals(PersonCenterActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("new@xiaohua24h.com", prefs.getString("user_name", ""));
		assertEquals("new@xiaohua24h.com", UserSession.getUserName());
	}

	@Test
	public void loginShowsTheServersMessageThenKeepsTheScore() throws Exception {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(a, R.id.account_input, DEMO);
		type(a, R.id.password_input, "wrong");
		a.findViewById(R.id.login_btn).performClick();
		// The login dialog shows the server's text in R.id.content and closes with
		// R.id.finish_btn, ids that differ from the register dialog's.
		assertEquals("密码错误", dialogText(null, R.id.content));
		ShadowDialog.getLatestDialog().findViewById(R.id.finish_btn).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With the right password the session takes the name and the server's score of 300 for
		// this account.
		type(a, R.id.password_input, "123456");
		a.findViewById(R.id.login_btn).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals(DEMO, UserSession.getUserName());
		assertEquals(300, UserSession.getUserScore());
		assertEquals(DEMO, prefs.getString("user_name", ""));
	}

	@Test
	public void loginLinksOpenTheOtherFormsAndSkipCloses() {
		LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
		int[] links = { R.id.reg_btn, R.id.forgetPassword, R.id.agreementPrivacy };
		Class<?>[] screens = { RegisterActivity.class, FindPwdActivity.class, ModifyPwdActivity.class };
		// links and screens are paired by index, so each click must start the screen at the same
		// position.
		for (int i = 0; i < links.length; i++) {
			a.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		// Skip finishes the login screen without logging in.
		a.findViewById(R.id.login_skip).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void findPasswordShowsTheServersMessage() throws Exception {
		FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		type(a, R.id.email, DEMO);
		a.findViewById(R.id.send_button).performClick();
		// The server's message ends with the email it was given.
		assertEquals("密码已发送到邮箱" + DEMO, dialogText(null, R.id.dialog_message));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void modifyPasswordNeedsALoginAndTheOldPassword() throws Exception {
		ModifyPwdActivity a = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
		type(a, R.id.old_pwd, "123456");
		type(a, R.id.new_pwd, "654321");
		type(a, R.id.conf_pwd, "654321");
		a.findViewById(R.id.submitbtn).performClick();
		// With no "user_name" in the preferences, the submit stops at this toast, before any
		// server call.
		assertEquals("请先登陆后再修改密码！", ShadowToast.getTextOfLatestToast());

		// commit writes at once, so the next click already sees the logged-in name; the login
		// check reads the preferences, not UserSession.
		prefs.edit().putString("user_name", DEMO).commit();
		// The new-password fields still hold "654321"; only the old password is now wrong.
		type(a, R.id.old_pwd, "000000");
		a.findViewById(R.id.submitbtn).performClick();
		assertEquals("原密码错误", dialogText(null, R.id.content));
		Dialog first = ShadowDialog.getLatestDialog();
		first.findViewById(R.id.finish_btn).performClick();
		assertFalse(first.isShowing());

		type(a, R.id.old_pwd, "123456");
		a.findViewById(R.id.submitbtn).performClick();
		// Passing the dismissed error dialog makes the wait hold out for the new success dialog.
		assertEquals("密码修改成功", dialogText(first, R.id.content));
	}
}
