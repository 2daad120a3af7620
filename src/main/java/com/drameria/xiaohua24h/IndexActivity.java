/*
 * The home screen: a weather header, a topic gallery, an article list with a footer of buttons,
 * and optional shake detection. onCreate wires each view to a listener object that is handed this
 * activity. It then starts a menu-loading thread and loads category "4". With a network it either
 * locates the city or loads weather for the saved city. Background tasks get the activity and work
 * on its package-private fields: page index, category ids and the categoryLoading flag. The
 * accelerometer listener is registered in onResume and removed in onPause, but only when onCreate
 * created the sensor manager.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.drameria.xiaohua24h.adapter.ArticleAdapter;
import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.cache.NetworkUtil;
import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.model.CategoryInfo;
import com.drameria.xiaohua24h.service.WeatherService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexActivity extends Activity implements View.OnClickListener {
	/**
	 * Table of 32 drawable ids, with b_0 at index 0 and a_1 to a_31 after it, so any index into it
	 * must be 0 to 31.
	 */
	int[] weatherIcons = {R.drawable.b_0,R.drawable.a_1,R.drawable.a_2,R.drawable.a_3,R.drawable.a_4,R.drawable.a_5,R.drawable.a_6,R.drawable.a_7,R.drawable.a_8,R.drawable.a_9,R.drawable.a_10,R.drawable.a_11,R.drawable.a_12,R.drawable.a_13,R.drawable.a_14,R.drawable.a_15,R.drawable.a_16,R.drawable.a_17,R.drawable.a_18,R.drawable.a_19,R.drawable.a_20,R.drawable.a_21,R.drawable.a_22,R.drawable.a_23,R.drawable.a_24,R.drawable.a_25,R.drawable.a_26,R.drawable.a_27,R.drawable.a_28,R.drawable.a_29,R.drawable.a_30,R.drawable.a_31};

	protected WeatherService dataService;
	SharedPreferences preferences;
	Gallery topicGallery;
	ListView newsList;
	LinearLayout loadingLayout;
	LinearLayout moreLayout;
	List cachedList= null;
	List<BookInfo> topics=new ArrayList<BookInfo>();
	ImageView refreshImage=null;
	ProgressBar progressBar=null;
	ArticleAdapter adapter=null;
	/**
	 * Paging is 1-based; loadCategoryPage resets this to 1 on a category change and otherwise adds
	 * one.
	 */
	protected int pageIndex=1;
	/**
	 * Both ids start at "-1", so the first loadCategoryPage call sees them equal and moves
	 * pageIndex from 1 to 2.
	 */
	String currentCategoryId="-1";
	String previousCategoryId="-1";
	private TextView headerTextView;
	private LinearLayout footerLayout;
	private Button firstButton;
	private Button sideButton;
	/**
	 * The next button selects the gallery item after this position.
	 */
	public int galleryPosition=4;
	/**
	 * Default threshold, raised to 900 in onCreate once an accelerometer is found.
	 */
	int shakeThreshold = 800;
	// Accelerometer  
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private SensorEventListener sensorListener;
	protected float accelX;
	protected float accelY;
	protected float accelZ;
	protected long lastUpdateTime;
	
	/**
	 * Set by loadCategory before its thread starts and cleared only by finishCategoryLoading.
	 */
	boolean categoryLoading=false;
	Map menuMap = new HashMap();
	int selectedIndex;
	private ImageView nextImage;
	
	ImageView weatherIcon;
	TextView dateTextView;
	String savedMenu;
	TextView tipView;
	TextView cityChooser;	
	String cityName;
	private LinearLayout weatherLayout;
	protected CategoryInfo weatherBean;
	protected int listPosition;

	// Shows the loading state and loads a page of the category; paging restarts when the category changed
	static void loadCategoryPage(IndexActivity activity, String id) {
		// The footer swaps its "more" row for the loading row, and the refresh icon gives way to
		// the spinner, while the page loads.
		activity.moreLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.refreshImage.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		// Example: current "5" and previous "4" give pageIndex 1 and previous "5"; a second call
		// with "5" then gives pageIndex 2.
		if (!activity.currentCategoryId.equals(activity.previousCategoryId)) {
			activity.pageIndex = 1;
			activity.previousCategoryId = activity.currentCategoryId;
		} else {
			activity.pageIndex++;
		}
		// Each call starts a new thread; LoadListTask is given the activity and the id passed in,
		// not currentCategoryId.
		new Thread(new LoadListTask(activity, id)).start();
	}

	// 加载分类
	final void loadCategory(String id) {
		// The flag is raised on the UI thread before the worker starts, so it already reads true
		// while IndexLoader runs.
		categoryLoading = true;
		refreshImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		new Thread(new IndexLoader(IndexActivity.this, id)).start();
	}
	
	// LoadWeatherTask
	final void loadWeather(String cityname) {
		// The weather request runs off the UI thread; LoadWeatherTask is given the activity and
		// the city name.
		Thread t = new Thread(new LoadWeatherTask(this, cityname));
		t.start();
	}

	// Returns the first weather city contained in the given text, or "" if there is none
	static String matchCity(IndexActivity activity, String text) {
		// Null or blank text returns "". Otherwise the cities are tried in resource-array order,
		// so if the array lists A before B and the text holds both, A is returned.
		if (text != null && !text.trim().equals("")) {
			for (String city : activity.getResources().getStringArray(R.array.weather_city_list)) {
				if (text.indexOf(city) != -1) {
					return city;
				}
			}
		}
		return "";
	}

	static void finishCategoryLoading(IndexActivity activity) {
		// Resets the flag that loadCategory sets.
		activity.categoryLoading = false;
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			try {
					// Any exception from moving the selection is printed and swallowed.
					topicGallery.setSelection(galleryPosition + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.city_chooser:
			// The dialog preselects the index saved as "weather_city_index" (default 0).
			// CityPickerListener gets the same array, so a chosen index maps to the same name.
			String[] weather_city_list = getResources().getStringArray(R.array.weather_city_list);
			new AlertDialog.Builder(IndexActivity.this)
			.setTitle("\u8bf7\u9009\u62e9\u9ed8\u8ba4\u5929\u6c14\u9884\u62a5\u57ce\u5e02")
			.setIcon(android.R.drawable.ic_dialog_info)
			.setSingleChoiceItems(weather_city_list,preferences.getInt("weather_city_index", 0), new CityPickerListener(this, weather_city_list))
			.setNegativeButton("\u53d6\u6d88", null).show();
			break;
		case R.id.header_weather_layout:
			Intent intent =new Intent();
			intent.setClass(IndexActivity.this, WeatherQueryActivity.class);
			// The detail screen receives the current cityName and weatherBean as they stand at the
			// time of the click.
			intent.putExtra("cityName", cityName);
			intent.putExtra("weatherBean", weatherBean);
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	// onCreate
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The no-title feature must be requested before setContentView, which is why it comes
		// before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index);
		// Preferences are read later in this method and by the city dialog.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Analytics.init(this);

		// init weather info
		weatherIcon = (ImageView) this.findViewById(R.id.head_weather_icon);
		dateTextView = (TextView) this.findViewById(R.id.head_weather_info);
		tipView = (TextView) this.findViewById(R.id.weather_qiwen);
		cityChooser = (TextView) this.findViewById(R.id.city_chooser);
		weatherLayout = (LinearLayout) this.findViewById(R.id.header_weather_layout);
		cityChooser.setOnClickListener(this);
		weatherLayout.setOnClickListener(this);
		
		// init gallery
		topicGallery = (Gallery) findViewById(R.id.galleryImage);
		newsList = (ListView) findViewById(R.id.artlist);
		refreshImage=(ImageView)findViewById(R.id.refresh);
		progressBar=(ProgressBar)findViewById(R.id.refresh_progress);
		nextImage = (ImageView)findViewById(R.id.next);
		nextImage.setOnClickListener(this);
		refreshImage.setOnClickListener(new ListTabListener(this));
		// The footer is inflated without a parent and appended to the list. It holds the two
		// buttons and the loading and "more" rows that loadCategoryPage toggles.
		footerLayout=(LinearLayout)LayoutInflater.from(IndexActivity.this).inflate(R.layout.footer, null);
		newsList.addFooterView(footerLayout);
		AdHelper.loadAdInView(this, footerLayout, "YOUR_AD_APP_KEY");
		firstButton=(Button)footerLayout.findViewById(R.id.first_button);
		firstButton.setBackgroundResource(R.drawable.main_selected);
		firstButton.setText(R.string.btn_news);
		sideButton=(Button)footerLayout.findViewById(R.id.second_button);
		sideButton.setBackgroundResource(R.drawable.anim_vibrator_btn_bg);
		sideButton.setVisibility(View.VISIBLE);
		// These two rows live inside the footer, not in the main layout.
		loadingLayout=(LinearLayout)footerLayout.findViewById(R.id.loading);
		moreLayout=(LinearLayout)footerLayout.findViewById(R.id.more_layout);
		firstButton.setOnClickListener(new MenuClickListener(this));
		sideButton.setOnClickListener(new ShakeTabListener(IndexActivity.this));
		headerTextView=(TextView)findViewById(R.id.header_category);
		headerTextView.setOnClickListener(new ScrollTopListener(this));
		
		//列表项响应打开点击事件
		newsList.setOnItemClickListener(new ItemOpenListener(this));
		
		//点击图片事件
		topicGallery.setOnItemClickListener(new ItemSelectListener(this));
		topicGallery.setOnTouchListener(new IndexTouchListener(this));
		
	  		
		//启动任务分类提取线程
		new Thread(new LoadMenuTask(this)).start();
		
		//加载新闻
		loadCategory("4");
		
		// Shake support is on by default. When it is off, sensorManager stays null, so onResume
		// and onPause skip the sensor.
		if (preferences.getBoolean("yaoyao_set", true)) {
			try {
				// 加速器
				Logger2.logInfo("初始化传感器");
				if (sensorManager == null) {
					sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
				}
				if (accelerometer == null) {
					accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				}
				// Without an accelerometer only a toast is shown, and sensorListener stays null.
				if (accelerometer == null) {
					Logger2.logWarn("Accelermeter sensor not found");
					Toast.makeText(this, "Cann't find accelermeter sensor!", Toast.LENGTH_SHORT).show();
				} else {
					Logger2.logInfo("传感器工作中");
					shakeThreshold = 900;
					if (sensorListener == null) {
						sensorListener = new ShakeSensorListener(IndexActivity.this);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This fallback city is used when no city was saved.
		cityName=preferences.getString("weather_city", "北京");
		
		// network status check
		if (NetworkUtil.isNetworkAvailable(this)) {
			// locate city start
			if(preferences.getBoolean("city_auto_location", true)){
				// Wi-Fi uses GetCityTask and other connections use LocateCityTask. The saved city
				// is used directly only when auto-location is off.
				if (NetworkUtil.isWifiConnected(this)) {
					new GetCityTask(this).execute();
				} else {
					new LocateCityTask(this).execute();
				}
			}else{
				loadWeather(cityName);
			}
		}	
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
		try {
			// The null check covers the case where shake support was off and no manager was
			// created.
			if (sensorManager != null) {
				sensorManager.unregisterListener(sensorListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onResume(this);
		try {
			if (sensorManager != null) {
				// Registering on each resume and unregistering in onPause means no sensor events
				// arrive while the screen is paused.
				sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			}
		} catch (Exception e) {
			Logger2.appendLog("sensor manager unregister error");
			e.printStackTrace();
		}

	}
	
}
