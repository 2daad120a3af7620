/*
 * Runs a preference screen that keeps each list preference's summary in step with its stored
 * value. onCreate loads the preference XML, registers the activity as a change listener on the
 * default SharedPreferences, and writes the first summaries using fallback defaults.
 * onSharedPreferenceChanged then rewrites the summary for whichever key changed. Two keys do more:
 * "clear_cache_days" shows progress and starts CacheClearThread with the chosen day count, and
 * "list_load_count" updates the static ChannelConfig.limit. computeSizeMb adds up file sizes in
 * megabytes, and a CacheSummaryUpdater is posted to run after onCreate.
 */
package com.drameria.xiaohua24h;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.ChannelConfig;

import java.io.File;
import java.text.DecimalFormat;

public class SettingActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	SharedPreferences preferences;
	private ListPreference cityPreference;
	private ListPreference fontSizePreference;
	private View backButton;

	ListPreference cacheDaysPreference;

	private ListPreference downloadDaysPreference;
	private ListPreference fontColorPreference;
	private ListPreference skimWayPreference;
	private ListPreference listCountPreference;
	DecimalFormat sizeFormat = new DecimalFormat("0.0");
	LinearLayout progressLayout;

	/**
	 * Only "0" and "2" get their own labels; any other code, such as "1", keeps the first label.
	 * The code is trimmed first, and a null code throws NullPointerException.
	 */
	private static String fontSizeName(String code) {
		String codeString = "中";
		if (code.trim().equals("0")) {
			codeString = "小";
		} else if (code.trim().equals("2")) {
			codeString = "大";
		}
		return codeString;
	}
	
	/**
	 * "0" and "1" get their own labels; any other code, including the fallback "2" used below,
	 * gets the first label.
	 */
	private static String fontColorName(String code){
		String codeString="黑色";
		if (code.trim().equals("0")) {
			codeString = "蓝色";
		} else if (code.trim().equals("1")) {
			codeString = "绿色";
		}
		return codeString;
	}
	
	/**
	 * Only "1" gives a distinct label, and every other code, including "2", gives the same label
	 * as the fallback.
	 */
	private static String skimWayName(String code) {
		String codeString = "网页浏览方式";
		if (code.trim().equals("1")) {
			codeString = "相册浏览方式";
		} else if (code.trim().equals("2")) {
			codeString = "网页浏览方式";
		}
		return codeString;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		setContentView(R.layout.setting);
		//广告
		AdHelper.loadAd(this);
		
		backButton = (TextView) findViewById(R.id.back_link);
		backButton.setOnClickListener(new SettingFinishListener(this));

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered before the summaries are filled, so every change from here on reaches
		// onSharedPreferenceChanged.
		preferences.registerOnSharedPreferenceChangeListener(this);
	
		cityPreference = (ListPreference) findPreference("weather_city");    //天气城市选择
		cityPreference.setDefaultValue("当前城市：" + preferences.getString("weather_city", "遵义"));
		cityPreference
				.setSummary("当前城市：" + preferences.getString("weather_city", "遵义"));
	
		fontSizePreference = (ListPreference) findPreference("font_size");   //字号大小
		fontSizePreference.setDefaultValue(preferences.getString("font_size",
				""));

		progressLayout = (LinearLayout) findViewById(R.id.progress);

		// With no stored size, the fallback "2" selects the large label.
		String fontSizeCode = preferences.getString("font_size",
				"2");
		fontSizePreference.setSummary("当前字体大小："
				+ fontSizeName(fontSizeCode));

		cacheDaysPreference = (ListPreference) findPreference("clear_cache_days");
		cacheDaysPreference.setSummary("当前设置："
				+ preferences.getString("clear_cache_days", "30")
				+ "天前");

		downloadDaysPreference = (ListPreference) findPreference("lixian_download_days");
		downloadDaysPreference.setSummary("当前设置："
				+ preferences.getString("lixian_download_days", "7")
				+ "天内");

		fontColorPreference = (ListPreference) findPreference("font_color");
		fontColorPreference.setDefaultValue(preferences.getString("font_color",
				""));

		String fontColorCode = preferences.getString("font_color", 2 + "");
		fontColorPreference
				.setSummary("当前字体颜色：" + fontColorName(fontColorCode));
		
		skimWayPreference=(ListPreference) findPreference("picture_skim_way");
		skimWayPreference.setDefaultValue(preferences.getString("picture_skim_way",
				""+2));
				String skimWayCode=preferences.getString("picture_skim_way", 2+"");
		
		skimWayPreference.setSummary("当前浏览方式："
				+ skimWayName(skimWayCode));
		
		listCountPreference = (ListPreference) findPreference("list_load_count");
		// When no count is stored, the current ChannelConfig.limit is shown as the fallback.
		String countString=preferences.getString("list_load_count", ""+ChannelConfig.limit);
		listCountPreference.setSummary("当前选择：加载"
				+countString+"条");
		
	 
		// post() runs the updater on this thread's queue after onCreate returns, not during it.
		new Handler().post(new CacheSummaryUpdater(this));

	}

	 /**
	  * Adds up sizes recursively: directories sum their children, and a file contributes its
	  * length divided by 1024 twice. For example, 3,145,728 bytes becomes 3.0, and a path that
	  * does not exist gives 0.
	  */
	 public final double computeSizeMb(File f) {
		double dbyte = 0;

		if (f.exists()) {
			if (f.isDirectory()) {
				File[] files = f.listFiles();

				for (File file : files) {
					dbyte += computeSizeMb(file);
				}
			} else {

				dbyte = (double) (f.length()) / 1024 / 1024;
			}
		}

		return dbyte;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences preferences,
			String key) {
		// The key checks are separate ifs, so exactly the matching branch runs for a given key.
		if (key.equals("weather_city")) {
			cityPreference.setDefaultValue("当前城市："
					+ preferences.getString("weather_city", "遵义"));
			cityPreference.setSummary("当前城市："
					+ preferences.getString("weather_city", "遵义"));
		}
		if (key.equals("font_size")) {
			fontSizePreference.setSummary("当前字体大小："
					+ fontSizeName(preferences.getString("font_size",
							"2")));
		}

		if (key.equals("font_color")) {
			fontColorPreference.setSummary("当前字体颜色："
					+ fontColorName(preferences.getString("font_color", 2 + "")));
		}
		
		if (key.equals("picture_skim_way")) {
			skimWayPreference.setSummary("当前浏览方式："
				+ skimWayName(preferences.getString("picture_skim_way", 2+ "")));
		}

		if (key.equals("clear_cache_days")) {
			cacheDaysPreference.setSummary("当前设置："
					+ preferences.getString("clear_cache_days", "30")
					+ "天前");
			// The stored value is parsed with a fallback of "0". For example, "7" passes 7 to the
			// thread, while a non-numeric value throws NumberFormatException, since there is no
			// catch here.
			int days = Integer.parseInt(preferences.getString(
					"clear_cache_days", "0"));
			
				// Progress is shown before the clearing thread starts.
				progressLayout.setVisibility(View.VISIBLE);
			
			new CacheClearThread(this, days, preferences).start();
		}

		if (key.equals("lixian_download_days")) {
			downloadDaysPreference.setSummary("当前设置："
					+ preferences.getString("lixian_download_days",
							"7") + "天内");
		}
		
		if (key.equals("list_load_count")){
			listCountPreference.setSummary("当前选择：加载"
		+preferences.getString("list_load_count", ""+ChannelConfig.limit)+"条");
			try{
				// The static limit changes only when parsing succeeds; on failure the old value
				// stays and the error is printed.
				ChannelConfig.limit=Integer.parseInt(preferences.getString("list_load_count", ""+ChannelConfig.limit));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
