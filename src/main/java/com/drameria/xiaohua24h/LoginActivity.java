/*
 * Builds the login screen from the loginpage layout, loads an ad, and hands each button or link to
 * its own click-listener class constructed with this activity. Launch, pause and resume are
 * reported to the analytics agent. showMessageDialog builds a screen-sized message dialog and
 * keeps the dialog and its views in fields rather than locals; its confirm button goes to yet
 * another listener. isEmail is a static pattern check.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.cache.AdHelper;

public class LoginActivity extends Activity {

	private TextView registerView;
	private TextView forgetPasswordView;
	private TextView modifyPasswordView;
	private TextView skipView;
	private Button loginButton;
	TextView messageView;
	TextView titleView;
	LinearLayout loadingLayout;
	EditText accountInput;
	EditText passwordInput;
	LayoutInflater inflater;
	MessageDialog dialog;
	SharedPreferences preferences = null;
	Button confirmButton;

	// Shows a full-screen dialog with the given message and a confirm button
	void showMessageDialog(String message) {
		// The display size in pixels is read first because both the dialog window and its content
		// view are sized to the whole screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		dialog = new MessageDialog(this);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
		lParams.width = dm.widthPixels;
		lParams.height = dm.heightPixels;
		lParams.gravity = Gravity.CENTER;
		window.setAttributes(lParams);
		inflater = LayoutInflater.from(this);
		View dialogLayout = inflater.inflate(R.layout.tips_dialog, null);
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
				dm.widthPixels, dm.heightPixels);
		dialog.addContentView(dialogLayout, contentParams);
		titleView = (TextView) dialogLayout.findViewById(R.id.title);
		titleView.setText("温馨提示");
		messageView = (TextView) dialogLayout.findViewById(R.id.content);
		// trim drops leading and trailing whitespace from the shown text; a null message throws
		// here.
		messageView.setText(message.trim());
		confirmButton = (Button) dialogLayout.findViewById(R.id.finish_btn);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new HideLoginViewClickListener(this));
		dialog.show();
	}

	public static boolean isEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		if (strEmail.matches(strPattern)) {
			return true;
		}

		return false;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginpage);
		AdHelper.loadAd(LoginActivity.this);
		registerView = (TextView) findViewById(R.id.reg_btn);
		forgetPasswordView = (TextView) findViewById(R.id.forgetPassword);
		modifyPasswordView = (TextView) findViewById(R.id.agreementPrivacy);
		accountInput = (EditText) findViewById(R.id.account_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		loadingLayout = (LinearLayout) findViewById(R.id.login_bg);
		loginButton = (Button) findViewById(R.id.login_btn);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Each listener receives this activity rather than a single view, so it can reach the
		// fields set in this method.
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerView.setOnClickListener(new OpenRegisterClickListener(this));
		forgetPasswordView
				.setOnClickListener(new OpenFindPwdClickListener(this));
		modifyPasswordView.setOnClickListener(new OpenModifyPwdClickListener(this));
		skipView = (TextView) findViewById(R.id.login_skip);
		skipView.setOnClickListener(new FinishLoginClickListener(this));
		// Launch is tracked only after every view and listener is in place.
		Analytics.trackLaunch(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}

}
