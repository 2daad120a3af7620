/*
 * Runs MainActivity's startup work off the UI thread. It initialises ApiConfig, resets
 * "ad_clicked" to false, then loads the list page size into ChannelConfig.limit from the
 * "list_load_count" preference.
 */
package com.drameria.xiaohua24h;

import android.content.SharedPreferences;

import com.drameria.xiaohua24h.cache.ChannelConfig;
import com.drameria.xiaohua24h.data.ApiConfig;

final class MainInitThread extends java.lang.Thread
{
	final com.drameria.xiaohua24h.MainActivity activity;

	MainInitThread(com.drameria.xiaohua24h.MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		ApiConfig.init(activity);
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putBoolean("ad_clicked", false);
		editor.commit();
		try
		{
			// The current limit, as text, is the default, so a missing preference keeps it. A
			// value such as "abc" fails to parse, is printed and also keeps it, while "30" sets it
			// to 30.
			ChannelConfig.limit = Integer.parseInt(activity.preferences.getString("list_load_count", (new StringBuilder()).append(ChannelConfig.limit).toString()));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
