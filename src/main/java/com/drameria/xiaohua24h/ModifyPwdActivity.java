/*
 * Presents a change-password form with old, new and confirm fields, a submit button and a loading
 * bar. Presses on submit go to ModifyPwdClickListener and presses on the back text go to
 * ModifyPwdFinishListener, each constructed with this activity. The static showTipDialog shows a
 * message in a dialog over the whole screen for the given activity.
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

import com.a.a.a_2;
import com.drameria.xiaohua24h.cache.AdHelper;

public class ModifyPwdActivity extends Activity{
	EditText oldPwdInput;
	EditText newPwdInput;
	EditText confirmPwdInput;
	private Button submitButton;
	LinearLayout loadingBar;
	SharedPreferences prefs;
	private TextView backView;

	// Shows a full-screen tip dialog with the given message and a confirm button.
	static void showTipDialog(ModifyPwdActivity activity, String message) {
		// The dialog window and its content view are both sized to the full display in pixels, so
		// the tip layout covers the screen.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		MessageDialog dialog = new MessageDialog(activity);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = dm.widthPixels;
		params.height = dm.heightPixels;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		// The title is the same fixed text on every call. The message is trimmed, so a null
		// message throws before the dialog is shown.
		View view = LayoutInflater.from(activity).inflate(R.layout.tips_dialog, null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(dm.widthPixels, dm.heightPixels));
		((TextView) view.findViewById(R.id.title)).setText("温馨提示");
		((TextView) view.findViewById(R.id.content)).setText(message.trim());
		Button okButton = (Button) view.findViewById(R.id.finish_btn);
		okButton.setVisibility(View.VISIBLE);
		// The confirm button's listener is given both the activity and this dialog.
		okButton.setOnClickListener(new HideDialogClickListener(activity, dialog));
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		AdHelper.loadAd(ModifyPwdActivity.this);
		oldPwdInput = (EditText) findViewById(R.id.old_pwd);
		newPwdInput = (EditText) findViewById(R.id.new_pwd);
		confirmPwdInput = (EditText) findViewById(R.id.conf_pwd);
		loadingBar=(LinearLayout)findViewById(R.id.loading_bg_layout);
		
		submitButton = (Button) findViewById(R.id.submitbtn);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The listener holds this activity, so it can reach the package-private input fields,
		// loading bar and prefs.
		submitButton.setOnClickListener(new ModifyPwdClickListener(this));
		backView = (TextView) findViewById(R.id.back);
		backView.setOnClickListener(new ModifyPwdFinishListener(this));
		a_2.c(ModifyPwdActivity.this);
	}

	public void onPause() {
		super.onPause();
		a_2.a(ModifyPwdActivity.this);
	}

	public void onResume() {
		super.onResume();
		a_2.b(ModifyPwdActivity.this);
	}
}
