/*
 * A pass-through Activity that builds a JumpView from a factory class named in its launch intent
 * and shows that view. Static helpers build the launching Intent (caller extras, theme and factory
 * class name), check that the activity resolves in this package, and start it. onCreate applies
 * the theme before super.onCreate, loads the factory class by name, creates it through its
 * no-argument constructor, and asks it for a JumpView. That view is attached, shown and given this
 * activity as its listener. Any failure along that path finishes the activity at once, and the
 * view's dismiss callback finishes it as well.
 */
package com.brarelix.sdk.base.sys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import java.util.List;

import com.brarelix.sdk.base.log.LogUtils;
import com.brarelix.sdk.base.jump.JumpView;
import com.brarelix.sdk.base.jump.JumpViewListener;

/**
 * 跳转转接页.<br>
 * 此Activity用来做中间转换页，最终调用JumpView实现.
 */
public final class FtActivity extends Activity implements JumpViewListener {
	private static final String logTag = FtActivity.class.getSimpleName();

	/**
	 * Intent extra keys that the launch helpers write and onCreate reads back.
	 */
	public static final String adapterKey = "adapterclassname";
	public static final String themeKey = "theme";

	private JumpViewFactory adapter;
	private JumpView jumpView;

	/**
	 * Returns null for a null context; jumpViewFactoryCls must be non-null and name a
	 * JumpViewFactory subclass with an accessible no-argument constructor.
	 */
	public static final Intent getIntentToFtActivity(Context context, Bundle data, Class jumpViewFactoryCls, int theme) {
		Intent itn = null;

		if (context != null) {
			LogUtils.logInit();
			itn = new Intent();
			itn.setClassName(context, FtActivity.class.getName());
			itn.putExtras(data);
			// Written after the caller's extras, so these two entries replace any keys of the same
			// name in data.
			itn.putExtra(FtActivity.themeKey, theme);
			itn.putExtra(FtActivity.adapterKey, jumpViewFactoryCls.getName());
			if (!(context instanceof Activity)) {
				// Starting an activity from a context that is not an Activity requires
				// FLAG_ACTIVITY_NEW_TASK.
				itn.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		return itn;
	}

	/**
	 * True when the package manager resolves an explicit intent to this class, which is how
	 * callers learn the activity is declared.
	 */
	public static final boolean isFtActivityReg(Context context) {
		boolean res = false;
		if (context != null) {

			Intent intent = new Intent();
			intent.setClassName(context, FtActivity.class.getName());

			List resolveInfo = context.getPackageManager().queryIntentActivities(intent, 0);
			res = resolveInfo.size() > 0;

		}
		return res;
	}

	/**
	 * Returns false only for a null context; if the activity is not declared, startActivity throws
	 * instead, so check isFtActivityReg first.
	 */
	public static final boolean sendIntentToFtActivity(Context context, Bundle data, Class jumpViewFactoryCls, int theme) {
		boolean res = false;
		Intent itn = getIntentToFtActivity(context, data, jumpViewFactoryCls, theme);
		if (itn != null) {
			context.startActivity(itn);
			res = true;
		}
		return res;
	}

	/**
	 * Time in ms of the last back press that was only acknowledged; 0 makes the first press always
	 * show the toast.
	 */
	private long lastBackPressTime = 0;

	// 一秒内连续按两次返回键才真正返回
	@Override
	public final void onBackPressed() {
		long curBackPressTime = System.currentTimeMillis();
		// Example: a press at t and another at t+800 ms leaves; a second press at t+1500 ms shows
		// the toast again and restarts the window.
		if ((curBackPressTime - lastBackPressTime) <= 1000) {
			super.onBackPressed();
		} else {
			lastBackPressTime = curBackPressTime;
			Toast.makeText(this, "再按一次返回键返回", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// android.R.style.Theme serves as the default, and it and 0 are both treated as asking for
		// no theme change.
		int theme = android.R.style.Theme;

		Intent getIntent = getIntent();
		if (getIntent != null) {
			theme = getIntent.getIntExtra(themeKey, android.R.style.Theme);

			if (theme != android.R.style.Theme && theme != 0) {
				// Called before super.onCreate so that the window is built with this theme.
				setTheme(theme);
			}

		}

		super.onCreate(savedInstanceState);
		// Must come before any content is added, which happens later when the JumpView is
		// attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Cleared only after a JumpView has been created, attached and shown.
		boolean hasError = true;

		Intent intent = getIntent();
		if (intent != null) {

			// 得到接收调用的类的名称
			String adapterClassName = intent.getStringExtra(adapterKey);
			LogUtils.logInit();
			Bundle datas = intent.getExtras();

			Class adapterClass = null;

			try {
				// A missing extra gives a null name, which throws here and is caught like an
				// unknown class.
				adapterClass = Class.forName(adapterClassName);
			} catch (Exception e) {
				LogUtils.logError();
				adapterClass = null;
			}

			Object adapter = null;

			if (adapterClass != null) {
				try {
					adapter = adapterClass.newInstance();
				} catch (IllegalAccessException e) {
					LogUtils.logError();
				} catch (InstantiationException e) {
					LogUtils.logError();
				}
			}

			// An object of any other type is dropped, which leaves hasError set and finishes the
			// activity.
			if (adapter != null && adapter instanceof JumpViewFactory) {
				this.adapter = (JumpViewFactory) adapter;
				jumpView = this.adapter.createJumpView(this, datas);
				if (jumpView != null) {

					jumpView.setListener(this);
					jumpView.setFocusable(false);
					jumpView.setFocusableInTouchMode(false);

					jumpView.attach(this);

					jumpView.show();

					hasError = false;
				}
			}
		}

		if (hasError) {
			FtActivity.this.finish();
		}

	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onJumpViewDismiss(JumpView v) {
		// Drops the factory before finishing, because the view has been dismissed.
		this.adapter = null;
		FtActivity.this.finish();
	}

	/**
	 * This and the remaining load and show callbacks ignore their events.
	 */
	@Override
	public final void onJumpViewLoadFinished(JumpView v) {
	}

	@Override
	public final void onJumpViewLoadProgressChanged(JumpView v, int progress) {

	}

	@Override
	public final void onJumpViewLoadStarted(JumpView v) {

	}

	@Override
	public final void onJumpViewShow(JumpView v) {
	}

}
