/*
 * Shows one content item in a full-screen WebView. onCreate reads a DetailInfo from the intent's
 * "data" extra and sets up the WebView from the shared preferences "font_size", "font_color" and
 * "webview_set". If the item is present, it starts a ContentLoadRunnable thread. The options menu
 * and its dialog listeners read and change the same preference keys. loadContent runs the page's
 * scripts, hides the loading view and fetches the page text again to refresh ArticleCache. The
 * static helpers let the helper classes read contentId and the screen size in density-independent
 * pixels.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.LinearLayout;

import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.cache.NetworkUtil;
import com.drameria.xiaohua24h.cache.TextFetcher;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.DetailInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * ContentDetailActivity 显示详细内容
 */
public class ContentDetailActivity extends Activity {

	LinearLayout loadingLayout;

	private ArticleCache reporter;

	WebView webView = null;

	DetailInfo contentItem;

	String contentId;

	int screenWidth;

	int screenHeight;

	protected String pageUrl;

	private int menuGroupId = 1;

	SharedPreferences preferences;

	private ClipboardManager clipboard;

	private WebContextMenuHelper webViewHelper;

	private WebViewDatabase webViewDatabase;

	/**
	 * Each call starts a new CountReportThread for the given operation and returns at once,
	 * without waiting for it.
	 */
	static void reportCount(ContentDetailActivity activity, String op) {
		new CountReportThread(activity, op).start();
	}

	/**
	 * Fetches the page text on the calling thread. If the text is non-empty and the device reports
	 * a connection, it is stored in ArticleCache under contentId with the item's source. Any
	 * exception is printed, and whatever was appended so far is returned, so a failed fetch gives
	 * an empty string.
	 */
	private String readWebViewCache(String strUrl) {

		Logger2.logInfo("============" + strUrl);

		StringBuffer buffer = new StringBuffer();
		try {
			// WebView no longer exposes its cache files (CacheManager is gone), so the page is read
			// again from its address.
			buffer.append(new TextFetcher().fetchText(strUrl));

			// A failed or empty fetch never overwrites what is already cached.
			if (buffer.length() > 0 && NetworkUtil.isNetworkAvailable(ContentDetailActivity.this)) {
				// 正常读取数据之后就更新缓存为最新

				reporter.updateContent(contentId, buffer
						.toString(), contentItem.getSource());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return buffer.toString();

	}

	/**
	 * Example: contentId "abc" on a 360x640 dp screen gives base + path +
	 * "?op=3&id=abc&w=360&h=640&url_type=3". Width and height stay 0 until near the end of
	 * onCreate.
	 */
	static String getLoadUrl(ContentDetailActivity activity) {
		String baseUrl = ApiConfig.getBaseUrl() + ApiConfig.getContentPath();
		return baseUrl + "?op=3&id=" + activity.contentId + "&w="
				+ activity.screenWidth + "&h=" + activity.screenHeight
				+ "&url_type=3";
	}

	// 未离线下载时显示的提示页面
	static String getFallbackHtml(ContentDetailActivity activity) {
		// Only the body's min-height depends on the activity (screenHeight in dp, plus a 50px top
		// margin). The rest of the page is fixed text.
		return new StringBuffer()
				.append("         <!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">  \r\n")
				.append("         <html xmlns=\"http://www.w3.org/1999/xhtml\">                                                                                  \r\n")
				.append("         <head>                                                                                                                         \r\n")
				.append("         <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />                                                      \r\n")
				.append("         <title>\u65e0\u6807\u9898\u6587\u6863</title>                                                                                                      \r\n")
				.append("         <style type=\"text/css\">                                                                                                      \r\n")
				.append("         body {                                                                                                                         \r\n")
				.append("         \tmin-height:" + activity.screenHeight
						+ "px; margin-top:50px;                                                                                                           \r\n")
				.append("         }                                                                                                                              \r\n")
				.append("         </style>                                                                                                                       \r\n")
				.append("         </head>                                                                                                                        \r\n")
				.append("         <body>                                                                                                                         \r\n")
				.append("         <p>\u5bf9\u4e0d\u8d77\uff0c\u8be5\u6570\u636e\u672a\u79bb\u7ebf\u4e0b\u8f7d\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u53ef\u4ee5\u67e5\u770b\u8be5\u6570\u636e\uff0c\u5e76\u4e14\u53ef\u4ee5\u79bb\u7ebf\u4e0b\u8f7d\u3002</p>                                                \r\n")
				.append("         </body>                                                                                                                        \r\n")
				.append("         </html>                                                                                                                        \r\n")
				.toString();
	}

	/**
	 * Runs against the page already loaded in the WebView. It then calls readWebViewCache, which
	 * blocks on network I/O on whatever thread calls it.
	 */
	public final void loadContent(String url) {
		webView.loadUrl("javascript:loadscript()");
		// The stored value is put in unquoted as the script argument. For example, "2" becomes
		// setFontColor(2), so the preference must stay a valid JavaScript literal.
		webView.loadUrl("javascript:setFontColor("
				+ preferences.getString("font_color", "2") + ")");
		loadingLayout.setVisibility(View.GONE);

		readWebViewCache(url);

	}

	/**
	 * Any code that asks this activity for its cache directory gets the application-wide one
	 * instead of a per-activity path.
	 */
	@Override
	public File getCacheDir() {
		return this.getApplicationContext().getCacheDir();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView; otherwise it
		// throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_content_detail);
		webView = (WebView) findViewById(R.id.detail_webview);

		// Registered before any page is loaded so that page scripts can reach ActivityHolder under
		// the name "JavaJsClass".
		webView.addJavascriptInterface(new ActivityHolder(this), "JavaJsClass");
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		String fontSize = preferences.getString("font_size", "");
		
		// "2" gives LARGER, "0" gives SMALLER, and anything else gives NORMAL, including the
		// missing default "". The trim tolerates surrounding spaces.
		if (fontSize.trim().equals("2")) {
			webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
			
		} else if (fontSize.trim().equals("0")) {
			webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		}else
			webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		webView.setVerticalScrollBarEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
		// The same key is flipped by menu item 3, which applies the same two settings at once.
		if(preferences.getBoolean("webview_set", false)){
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
		}else{
			webView.getSettings().setSupportZoom(false);
			webView.getSettings().setBuiltInZoomControls(false);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		// A cached copy is used whenever one exists, even a stale one; the network is used only on
		// a cache miss.
		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.setBackgroundColor(Color.TRANSPARENT);

		webView.setWebViewClient(new ContentWebViewClient(this));

		webView.setDownloadListener(new DetailDownloadListener(this));
		// This must exist before ContentLoadRunnable starts, because readWebViewCache writes
		// through it.
		reporter = new ArticleCache();
		try {
			// With no extras, bundle is null and the resulting exception is caught. contentItem
			// then stays null and no load is started.
			Bundle bundle = this.getIntent().getExtras();

			contentItem = (DetailInfo) bundle.get("data");

			if (contentItem != null) {

				contentId = contentItem.getDataUuid();

				new Thread(new ContentLoadRunnable(this)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getApplicationContext().getResources().getDisplayMetrics();

		// Converts pixels to dp. For example, 1080 px at density 3.0 gives 360.
		screenWidth = (int) (metrics.widthPixels / metrics.density);

		screenHeight = (int) (metrics.heightPixels / metrics.density);

		Analytics.onCreate(ContentDetailActivity.this);

		this.webViewHelper = new WebContextMenuHelper(this,
				ContentDetailActivity.this, webView);
		clipboard = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
		imageSuffixes.add("jpg");
		imageSuffixes.add("jpeg");
		imageSuffixes.add("bmp");
		imageSuffixes.add("tiff");
		imageSuffixes.add("gif");
		imageSuffixes.add("png");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The order argument equals the id, so items are sorted by id. Id 3 (zoom) is added in
		// onPrepareOptionsMenu so that its title can follow the current setting.
		menu.add(menuGroupId, 4, 4, "新手引导").setIcon(R.drawable.guide);

		menu.add(menuGroupId, 0, 0, "字体大小").setIcon(R.drawable.font_size);

		menu.add(menuGroupId, 1, 1, "字体颜色").setIcon(R.drawable.font_color);

		menu.add(menuGroupId, 2, 2, "复制").setIcon(R.drawable.shift);

		menu.add(menuGroupId, 5, 5, "设置").setIcon(R.drawable.setting);

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed only when the WebView has history to go back to. Other keys and cases
		// return false without calling super.onKeyUp.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// The stored size string is the preselected list index. For example, "2" preselects
			// the third entry. A missing value reads as "1", and a non-numeric value leaves index
			// at 1.
			int index = 1;
			try {
				index = Integer.parseInt(preferences
						.getString("font_size", "1"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			new AlertDialog.Builder(this)
					.setTitle("字体大小")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(getResources().getStringArray(
							R.array.font_sizes), index,
							new FontSizeClickListener(this))
					.setNegativeButton("取消", null).show();
			break;
		case 1:
			// Same scheme for colour: the default and the fallback on a parse failure are both
			// index 2.
			int index2 = 2;
			try {
				index2 = Integer.parseInt(preferences.getString("font_color",
						"2"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			new AlertDialog.Builder(this)
					.setTitle("字体颜色")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(getResources().getStringArray(
							R.array.font_colors), index2,
							new FontColorClickListener(this))
					.setNegativeButton("取消", null).show();
			break;
		case 2:
			// The WebView is registered for context menus before the helper starts its selection
			// step.
			this.registerForContextMenu(webView);
			this.webViewHelper.pressShift(webView);
			break;
		case 3:
			// The setting is flipped and applied to the WebView immediately. commit writes
			// synchronously, so the next onPrepareOptionsMenu sees the new value.
			if(preferences.getBoolean("webview_set", false)){
				preferences.edit().putBoolean("webview_set", false).commit();
				webView.getSettings().setSupportZoom(false);
				webView.getSettings().setBuiltInZoomControls(false);
			}else{
				preferences.edit().putBoolean("webview_set", true).commit();
				webView.getSettings().setSupportZoom(true);
				webView.getSettings().setBuiltInZoomControls(true);
			}
			break;
		case 4:
			// 新手引导
			sendBroadcast(new Intent("com.drameria.baihuireader.BroadcastReceiver"));
			break;
		case 5:
			// 设置
			Intent intent = new Intent();
			intent.setClass(this, SettingActivity.class);
			startActivity(intent);
			break;
		}

		// Every branch falls through to super, so its return value is what this method returns.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// On the first call, item 3 does not exist yet and is added. Later calls only retitle it.
		// The title names the action to take, so it reads "不允许缩放" while zoom is on.
		MenuItem item = menu.findItem(3);
		String menuItemTitle = "允许缩放";
		if(preferences.getBoolean("webview_set", false)){
			menuItemTitle = "不允许缩放";
		}
		if (item == null)
			menu.add(menuGroupId, 3, 3, menuItemTitle).setIcon(
					R.drawable.webviewscale);
		else
			item.setTitle(menuItemTitle);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		webViewDatabase = WebViewDatabase.getInstance(this);
		Analytics.onResume(this);
	}

	/**
	 * Raw static list shared by all instances. Every onCreate appends the six lowercase suffixes
	 * to it.
	 */
	static final ArrayList imageSuffixes = new ArrayList();
}
