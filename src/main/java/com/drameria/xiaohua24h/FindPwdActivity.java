/*
 * Form for entering an email address to recover a password. The send button goes to
 * FindPwdClickListener and the back text to FindPwdBackListener. showTipDialog shows a message in
 * a full-screen MessageDialog and stores it in the dialog field so that FindPwdHideListener can
 * close it. isValidEmail checks the address format.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.os.Bundle;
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

public class FindPwdActivity extends Activity {

	EditText emailEdit;

	MessageDialog dialog;

	LinearLayout loadingLayout;

	// 全屏显示提示对话框
	static void showTipDialog(FindPwdActivity activity, String message) {
		// Both the window and the inflated content are sized to the full display in pixels. Each
		// call replaces the dialog field with a new dialog, and the message is trimmed before
		// display.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		activity.dialog = new MessageDialog(activity);
		Window window = activity.dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = metrics.widthPixels;
		params.height = metrics.heightPixels;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
				metrics.widthPixels, metrics.heightPixels);
		activity.dialog.addContentView(view, contentParams);
		((TextView) view.findViewById(R.id.dialog_title)).setText("温馨提示");
		((TextView) view.findViewById(R.id.dialog_message)).setText(message.trim());
		((Button) view.findViewById(R.id.dialog_confirm))
				.setOnClickListener(new FindPwdHideListener(activity));
		activity.dialog.show();
	}

	public static boolean isValidEmail(String email) {
		return email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
	}

	private TextView backText;

	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		AdHelper.loadAd(FindPwdActivity.this);
		emailEdit = (EditText) this.findViewById(R.id.email);
		loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
		submitButton = (Button) this.findViewById(R.id.send_button);
		// The click listener receives the activity, so it can read emailEdit and toggle
		// loadingLayout.
		submitButton.setOnClickListener(new FindPwdClickListener(this));
		backText = (TextView) this.findViewById(R.id.back_action);
		backText.setOnClickListener(new FindPwdBackListener(this));
		Analytics.onCreate(FindPwdActivity.this);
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
