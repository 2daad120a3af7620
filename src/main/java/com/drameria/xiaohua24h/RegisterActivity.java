/*
 * Runs a registration screen with email, password and confirmation fields, a progress area, a
 * register button and a back link. Click handling goes to listener objects that are each given
 * this activity, and they reach its package-private fields (the inputs, progressLayout, dialog,
 * preferences), so onCreate must assign those fields before any click can arrive. showTipDialog
 * builds a dialog as large as the display and keeps it in the dialog field, where the hide
 * listener it installs can reach it. isValidEmail checks an address against a regular expression,
 * and the lifecycle hooks forward to Analytics.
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

import com.drameria.xiaohua24h.cache.AdHelper;
import com.analytics.agent.Analytics;

import java.util.regex.Pattern;

public class RegisterActivity extends Activity {
	EditText emailInput;
	EditText passwordInput;
	EditText confirmInput;
	LinearLayout progressLayout;
	private Button registerButton;
	private View backLink;
	MessageDialog dialog;
	SharedPreferences preferences;

	// Shows a full-screen tip dialog with the given message
	static void showTipDialog(RegisterActivity activity, String message) {
		// The display's pixel size is used twice, for the window attributes and for the inflated
		// content, so the dialog fills the whole screen.
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Each call replaces the dialog field, so the activity keeps a reference only to the
		// newest dialog.
		activity.dialog = new MessageDialog(activity);
		Window window = activity.dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = metrics.widthPixels;
		params.height = metrics.heightPixels;
		params.gravity = Gravity.CENTER;
		// A fresh LayoutParams is applied, so window attributes not set above take their default
		// values.
		window.setAttributes(params);
		View view = LayoutInflater.from(activity).inflate(R.layout.tip_dialog, null);
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels);
		activity.dialog.addContentView(view, contentParams);
		((TextView) view.findViewById(R.id.dialog_title)).setText("温馨提示");
		((TextView) view.findViewById(R.id.dialog_message)).setText(message.trim());
		((Button) view.findViewById(R.id.dialog_ok)).setOnClickListener(new RegisterHideClickListener(activity));
		activity.dialog.show();
	}

	public static boolean isValidEmail(String email) {
		
		// The pattern is compiled on every call, and matches() needs the whole string to fit. For
		// example, "a.b@c-d.com" passes as "a" plus ".b", then "@", then "c" plus "-d", then
		// ".com". "a@b" fails because at least one dot part must follow the domain word. A null
		// email throws NullPointerException from matcher().
		Pattern regex=Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
		return regex.matcher(email).matches();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);
        AdHelper.loadAd(this);
        emailInput = (EditText) findViewById(R.id.email);
        passwordInput = (EditText) findViewById(R.id.password);
        confirmInput = (EditText) findViewById(R.id.password2);
        progressLayout = (LinearLayout)findViewById(R.id.progress);
        registerButton = (Button)findViewById(R.id.register);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        // The listener holds the activity and reads the fields found above.
        registerButton.setOnClickListener(new RegisterClickListener(this));
        backLink = (TextView) findViewById(R.id.back_link);
        backLink.setOnClickListener(new RegisterBackClickListener(this));
        
		// init runs once the views are wired, and the onPause and onResume hooks below pair with
		// it.
		Analytics.init(this);
				
    }
    
    @Override
    public void onPause(){  
       super.onPause(); 
       Analytics.onPause(this);
    }
    
    @Override
    public void onResume(){
       super.onResume(); 
       Analytics.onResume(this);
    }
}
