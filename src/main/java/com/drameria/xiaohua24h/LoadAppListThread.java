/*
 * Loads the more-apps list in the background: it fetches applist.xml from the server, parses it
 * into the activity's apps list, then posts AppListLoadedRunnable to the UI thread.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.cache.TextFetcher;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.parser.AppListParser;

final class LoadAppListThread extends java.lang.Thread
{
	final MoreAppListActivity activity;

	LoadAppListThread(MoreAppListActivity moreapplistactivity)
	{
		this.activity = moreapplistactivity;
	}

	@Override
	public final void run()
	{
		try
		{
			TextFetcher textfetcher = new TextFetcher();
			String s = textfetcher.fetchText((new StringBuilder(String.valueOf(ApiConfig.getServerUrl()))).append("/androidserver/apps/applist.xml").toString());
			activity.apps = AppListParser.parseApps(s);
			activity.runOnUiThread(new AppListLoadedRunnable(this));
		}
		catch (Exception exception)
		{
			// Any exception leaves apps unchanged, and the same UI runnable still runs, so the
			// loading bar is hidden either way.
			exception.printStackTrace();
			activity.runOnUiThread(new AppListLoadedRunnable(this));
		}
	}
}
