/*
 * Manages the points dialogs. The constructor resolves a channel and passes it with the activity
 * to a_2.a, and showPointsDialog and showConfirmDialog build dialogs whose buttons delegate to
 * listener classes. openVip1 and openVip2 request points through a PointsCallback bound to a fresh
 * Handler, and checkOnline decides whether to start a background AdCheckTask. Flags such as
 * remove_ad_remember_me, jifen_online_value and open_vip2_success live in the default
 * SharedPreferences held in prefs.
 */
package com.drameria.xiaohua24h.cache;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.MessageDialog;

public final class PointsDialogManager {
	public static boolean enabled = false;

	public static boolean isEnabled() {
		return true;
	}

	public static boolean ready = false;

	private String channel;

	Activity activity;

	private String onlineResult;// 是否在线获取

	SharedPreferences prefs = null;

	/**
	 * 处理消息
	 */
	Handler handler = new Handler(new PointsMessageHandler(this));

	/**
	 * 构造方法 初始化积分墙SDK
	 */
	public PointsDialogManager(final Activity activity) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);

		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			// The channel comes from the UMENG_CHANNEL manifest metadata; a missing metadata
			// bundle or any other lookup error falls through to the fixed fallback below.
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			e.printStackTrace();
			channel = "selfv1_0_1";
		}

		// Runs after the channel lookup, so it receives the metadata value, or the fallback when
		// the lookup threw.
		com.dianle.a_2.a(activity, "YOUR_DIANLE_APP_ID", channel);
		this.activity = activity;
	}

	/**
	 * 显示积分确认对话框
	 */
	static void showConfirmDialog(PointsDialogManager manager, int points, int cost, String buttonText,
			boolean showRememberMe, String[] keys, String messageText) {
		DisplayMetrics metrics = new DisplayMetrics();
		manager.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		MessageDialog mDialog = new MessageDialog(manager.activity);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		mDialog.setCanceledOnTouchOutside(true);
		View contentView = LayoutInflater.from(manager.activity).inflate(R.layout.remove_ad_dialog, null);
		// The content is 80 pixels narrower than the screen, for example 640 on a 720-pixel-wide
		// display, and only as tall as it needs.
		mDialog.addContentView(contentView,
				new ViewGroup.LayoutParams(metrics.widthPixels - 80, ViewGroup.LayoutParams.WRAP_CONTENT));
		((TextView) contentView.findViewById(R.id.mTitle)).setText("温馨提示");
		CheckBox rememberBox = (CheckBox) contentView.findViewById(R.id.select_checkbox);
		if (!showRememberMe) {
			rememberBox.setVisibility(View.GONE);
		} else {
			// The box starts from the stored remove_ad_remember_me flag, which checkOnline also
			// reads.
			rememberBox.setChecked(manager.prefs.getBoolean("remove_ad_remember_me", false));
			rememberBox.setOnCheckedChangeListener(new RememberAdListener(manager));
		}
		((TextView) contentView.findViewById(R.id.mMessage)).setText(messageText.trim());
		Button confirmButton = (Button) contentView.findViewById(R.id.mMyPoints);
		confirmButton.setText(buttonText);
		confirmButton.setOnClickListener(new PointsExchangeClick(manager, mDialog, points, cost, keys));
		((Button) contentView.findViewById(R.id.mOpenOfferWallRetry))
				.setOnClickListener(new OpenOfferWallClick(manager, mDialog));
		mDialog.show();
	}

	public final void openVip1(String key) {
		Toast.makeText(activity, "正在获取资料,请稍等....", Toast.LENGTH_LONG).show();
		requestPoints(key, "open_vip1_success");
	}

	public final void openVip2(String key) {
		Toast.makeText(activity, "正在获取资料,请稍等....", Toast.LENGTH_LONG).show();
		requestPoints(key, "open_vip2_success");
	}

	private void requestPoints(String key, String successKey) {
		// Handler's callback constructor binds to the calling thread's Looper, so this must run on
		// a thread that has one, such as the UI thread. Replies from PointsCallback arrive there
		// and go to PointsUnlockCallback along with both keys.
		Handler h = new Handler(new PointsUnlockCallback(this, successKey, key));
		com.dianle.a_2.a(new PointsCallback(h));
	}

	/**
	 * 是否需要在线获取
	 * 
	 */
	public final void checkOnline() {
		boolean rememberMe = this.prefs.getBoolean("remove_ad_remember_me", false);
		// With remove_ad_remember_me set, nothing is queried and jifen_online_value keeps its last
		// stored value.
		if (!rememberMe) {
			this.onlineResult = com.a.a.a_2.a(this.activity, channel);
			System.out.println(channel + "===" + onlineResult);
			// Only "true" after trimming turns the flag on, so " true\n" counts; null or any other
			// text stores false.
			if (this.onlineResult != null && onlineResult.trim().equals("true")) {
				this.prefs.edit().putBoolean("jifen_online_value", true).commit();
				this.startSyncThread();
			} else {
				this.prefs.edit().putBoolean("jifen_online_value", false).commit();
			}
		}
	}

	/**
	 * 开启同步线程
	 */
	public final void startSyncThread() {
		// Each call starts a new thread.
		new Thread(new AdCheckTask(this)).start();
	}

	/**
	 * 返回是否处已开通
	 * 
	 * @return true则已经开通 false未开通
	 */
	public final boolean showPointsDialog() {
		// Only open_vip2_success is checked; when it is set, no dialog is shown and true is
		// returned.
		if (!this.prefs.getBoolean("open_vip2_success", false)) {
			MessageDialog mDialog = new MessageDialog(activity);

			final Window window = mDialog.getWindow();
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			// Both the window and the content are sized to the full screen metrics.
			lp.width = metrics.widthPixels;
			lp.height = metrics.heightPixels;
			lp.gravity = Gravity.CENTER;
			window.setAttributes(lp);
			ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(metrics.widthPixels, metrics.heightPixels);

			mDialog.setCanceledOnTouchOutside(true);// 点击外部，窗口关闭
			View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null);
			mDialog.addContentView(contentView, p);
			TextView mTitle = (TextView) contentView.findViewById(R.id.mTitle);
			mTitle.setText("温馨提示");
			TextView message = (TextView) contentView.findViewById(R.id.mMessage);
			message.setText("尊敬的用户您好，为了我们开发者能够持续开发出更优质的软件，需要广大用户的支持。该功能使用一次需要消耗20积分，积分完全免费获取，谢谢您的合作。");

			Button mMyPoints = (Button) contentView.findViewById(R.id.mMyPoints);
			mMyPoints.setText("我的积分");

			Button mOpenOfferWallRetry = (Button) contentView.findViewById(R.id.mOpenOfferWallRetry);
			mOpenOfferWallRetry.setText("免费获积分");

			mMyPoints.setOnClickListener(new DeveloperMessageClick(this, mDialog));
			mOpenOfferWallRetry.setOnClickListener(new OpenOfferWallRetryClick(this, mDialog));

			mDialog.show();
			return false;
		}
		return true;
	}
}
