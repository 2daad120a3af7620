/*
 * Hosts the main screen as an ActivityGroup: a four-column bottom grid of tabs and a ViewFlipper
 * that shows the decor view of the child activity showTab starts through the LocalActivityManager.
 * onCreate fills parallel title and icon arrays indexed by tab position 0 to 3 and starts a
 * background init thread. It then sets up analytics and feedback, checks the network, shows tab 0
 * and finally deals with the points dialog manager. The options menu opens other screens by item
 * id, with a guide item kept only on tab 0. The back key shows a full-screen confirm or cancel
 * dialog, and touches feed a gesture detector whose callbacks all do nothing.
 */
package com.drameria.xiaohua24h;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.analytics.agent.Analytics;
import com.feedback.FeedbackService;
import com.feedback.FeedbackStyle;
import com.drameria.xiaohua24h.cache.NetworkUtil;
import com.drameria.xiaohua24h.cache.PointsDialogManager;

public class MainActivity extends ActivityGroup implements
		GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Holds at most one child, since showTab clears it before adding the new tab's view.
	 */
	private ViewFlipper flipper;
	private GestureDetector gestureDetector;
	private int currentIndex;
	GridView gridView;
	/**
	 * These three arrays all have length 4 and share the tab positions that showTab accepts.
	 */
	String[] tabTitles = null;
	int[] tabIcons = null;
	int[] tabIconsSelected = null;
	private LayoutInflater inflater;
	int previousTab;
	int selectedTab;
	ImageView guideImage;
	SharedPreferences preferences;
	private int menuGroupId = 1;

	/**
	 * Set only by showTab; onPrepareOptionsMenu reads it to decide whether menu item 6 exists.
	 */
	private int currentTab = 0;

	/**
	 * Tabs 0 to 3 each map to a child activity and an id string under which the
	 * LocalActivityManager starts it. Any other value leaves the id null, so nothing changes, not
	 * even currentTab.
	 */
	final void showTab(int type) {
		View view;
		String strActivityId = null;
		Intent intent = null;
		switch (type) {
		case 0:
			currentTab = 0;
			intent = new Intent(MainActivity.this, IndexActivity.class);
			strActivityId = "index_activity";
			break;
		case 1:
			currentTab = 1;
			intent = new Intent(MainActivity.this, TypeActivity.class);
			strActivityId = "type_activity";
			break;
		case 2:
			currentTab = 2;
			intent = new Intent(MainActivity.this, MoreMainActivity.class);
			strActivityId = "rank_activity";
			break;
		case 3:
			currentTab = 3;
			intent = new Intent(MainActivity.this, SearchActivity.class);
			strActivityId = "loca_manager_activity";
			break;
		}
		if (strActivityId != null) {
			LocalActivityManager lam = getLocalActivityManager();
			view = lam.startActivity(strActivityId, intent).getDecorView();
			// Removing every view first keeps the flipper at a single child; with one child,
			// showNext wraps to that child and displays it.
			flipper.removeAllViews();
			flipper.addView(view);
			flipper.showNext();
		}
	}

	/**
	 * Every touch on the window reaches the gesture detector before normal dispatch, and the
	 * normal dispatch result is what gets returned.
	 */
	public boolean dispatchTouchEvent(MotionEvent ev) {
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index2);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		new MainInitThread(this).start();
		tabTitles = new String[4];
		tabTitles[0] = getString(R.string.tab_index);
		tabTitles[1] = getString(R.string.tab_type);
		tabTitles[2] = getString(R.string.tab_more);
		tabTitles[3] = getString(R.string.tab_search);
		tabIcons = new int[4];
		tabIcons[0] = R.drawable.tab_ranking;
		tabIcons[1] = R.drawable.tab_type;
		tabIcons[2] = R.drawable.tab_category;
		tabIcons[3] = R.drawable.tab_search;
		tabIconsSelected = new int[4];
		tabIconsSelected[0] = R.drawable.tab_ranking_1;
		tabIconsSelected[1] = R.drawable.tab_type_1;
		tabIconsSelected[2] = R.drawable.tab_category_1;
		tabIconsSelected[3] = R.drawable.tab_search_1;

		gridView = (GridView) findViewById(R.id.tab_grid);
		flipper = (ViewFlipper) findViewById(R.id.content);

		guideImage = (ImageView) findViewById(R.id.main_user_guide);
		guideImage.setOnTouchListener(new MainGuideTouchListener(this));
		// The guide overlay shows when home_user_guide is false or missing, so a fresh install
		// sees it.
		if (!preferences.getBoolean("home_user_guide", false)) {
			guideImage.setVisibility(View.VISIBLE);
		}

		gestureDetector = new GestureDetector(this);
		flipper.setOnTouchListener(this);
		currentIndex = 0;
		flipper.setLongClickable(true);

		// Any exception from the analytics or feedback setup is printed and onCreate goes on.
		try {
			Analytics.init(this);
			Analytics.trackLaunch(this);
			Analytics.syncConfig(this);
			FeedbackService.sync(this, FeedbackStyle.AlertDialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With no network a long toast warns the user; the Wi-Fi branch only reads the
		// lixian_download preference with default true.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			Toast.makeText(this, "网络不可用，请连接网络...", Toast.LENGTH_LONG).show();
		} else if (NetworkUtil.isWifiConnected(this)) {
			try {
				preferences.getBoolean("lixian_download", true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		gridView.setOnItemClickListener(new MainItemClickListener(this));

		MainGridAdapter adapter;
		adapter = new MainGridAdapter(this, this);
		gridView.setAdapter(adapter);
		// Four columns match the four entries in the tab arrays.
		gridView.setNumColumns(4);
		// A transparent selector hides the grid's default press and selection highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setGravity(Gravity.CENTER);
		gridView.setBackgroundResource(R.drawable.tab_bg);
		gridView.setSelection(0);
		gridView.setPressed(true);

		// Runs after the grid is set up, so the screen opens on the index tab with currentTab 0.
		showTab(0);

		// When remove_ad is true the static ready flag is set directly and no online check is
		// made.
		if (preferences.getBoolean("remove_ad", false)) {
			PointsDialogManager.ready = true;
		} else {
			PointsDialogManager pointsDialogManager = new PointsDialogManager(
					MainActivity.this);
			pointsDialogManager.checkOnline();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The order argument equals the item id, so items show in id order, 1 to 10, not in the
		// order they are added.
		MenuItem item = menu.add(menuGroupId, 1, 1, "离线下载").setIcon(
				R.drawable.dollar);
		item = menu.add(menuGroupId, 5, 5, "意见反馈").setIcon(
				R.drawable.option_profile);
		item = menu.add(menuGroupId, 7, 7, "帮助文档").setIcon(R.drawable.online);
		item = menu.add(menuGroupId, 8, 8, "系统更多").setIcon(R.drawable.online);
		item = menu.add(menuGroupId, 3, 3, "我的收藏").setIcon(R.drawable.favorite);
		item = menu.add(menuGroupId, 4, 4, "设置").setIcon(R.drawable.setting);
		item = menu.add(menuGroupId, 2, 2, "自定义导航").setIcon(R.drawable.points);
		item = menu.add(menuGroupId, 9, 9, "个人中心").setIcon(R.drawable.option_profile);
		// Id 6 is never added here; onPrepareOptionsMenu adds and removes it depending on the
		// current tab.
		item = menu.add(menuGroupId, 10, 10, "最新资讯").setIcon(R.drawable.online);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The findItem check keeps item 6 from being added twice while tab 0 stays current, and
		// removal happens only if it exists. For example, with currentTab 2 an existing item 6 is
		// removed.
		MenuItem item = menu.findItem(6);
		if (currentTab == 0) {
			if (item == null) {
				menu.add(menuGroupId, 6, 6, "新手引导").setIcon(
						R.drawable.download);
			}
		} else {
			if (item != null) {
				menu.removeItem(6);
			}
		}
		return true;
	}

	/*
	 * 自定义菜单选项实现代码
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Each id from 1 to 10 opens a screen or acts directly: 6 shows the guide overlay again
		// and 7 passes witchHelp 0 to the help screen. The superclass result is returned even for
		// handled items.
		switch (item.getItemId()) {
		case 1:
			intent = new Intent();
			intent.setClass(MainActivity.this, LixianDownloadConfigActivity.class);
			startActivity(intent);
			break;
		case 2:
			intent = new Intent();
			intent.setClass(MainActivity.this, SelfMenuActivity.class);
			startActivity(intent);
			break;
		case 3:
			intent = new Intent();
			intent.setClass(MainActivity.this, FavoriteActivity.class);
			startActivity(intent);
			break;
		case 4:
			intent = new Intent();
			intent.setClass(MainActivity.this, SettingActivity.class);
			startActivity(intent);
			break;
		case 5:
			// Failures while opening the feedback screen are printed, not shown to the user.
			try {
				FeedbackService.startFbActivity(this);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			break;
		case 6:
			guideImage.setVisibility(View.VISIBLE);
			break;
		case 7:
			intent = new Intent();
			intent.setClass(MainActivity.this, HelpActivity.class);
			intent.putExtra("witchHelp", 0);
			startActivity(intent);
			break;
		case 8:
			intent = new Intent();
			intent.setClass(MainActivity.this, MoreMainActivity.class);
			startActivity(intent);
			break;
		case 9:
			startActivity(new Intent(MainActivity.this, PersonCenterActivity.class));
			break;
		case 10:
			startActivity(new Intent(MainActivity.this, InformationDetailActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * All gesture callbacks return false or do nothing, so the detector reports touches as
	 * unhandled and views keep their normal behaviour.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press, with repeat count 0, opens the exit dialog; key repeats and
		// other keys go to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			MessageDialog dialog = new MessageDialog(this);

			Window window = dialog.getWindow();
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Sized to the full screen in the same way as the login message dialog.
			WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
			lParams.width = dm.widthPixels;
			lParams.height = dm.heightPixels;
			lParams.gravity = Gravity.CENTER;
			window.setAttributes(lParams);
			// 初始化对话框
			inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.alertdialog1, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					dm.widthPixels, dm.heightPixels));
			TextView mainView = (TextView) layout.findViewById(R.id.main_title);
			mainView.setText("欢迎您下次光临");
			TextView subView = (TextView) layout.findViewById(R.id.content);
			subView.setText("您真的要离开了吗？");
			Button confirmButton = (Button) layout
					.findViewById(R.id.main_confirm);
			confirmButton.setVisibility(View.VISIBLE);
			// Both button listeners get the dialog itself so they can act on it; the activity is
			// passed as well.
			confirmButton.setOnClickListener(new ExitDialogConfirmListener(
					this, dialog));
			Button cancelButton = (Button) layout.findViewById(R.id.main_cancel);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new DialogDismissListener(this,
					dialog));

			dialog.show();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// 捕获返回按键
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with Analytics.onResume below so the agent sees each visible period.
		Analytics.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
	}
}
