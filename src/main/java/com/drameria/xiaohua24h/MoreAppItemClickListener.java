package com.drameria.xiaohua24h;

import android.content.Intent;

import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.model.ItemInfo;
import com.drameria.xiaohua24h.service.GetAppService;

/**
 * Starts a background download of the tapped app through GetAppService.
 */
final class MoreAppItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final MoreAppListActivity activity;

	MoreAppItemClickListener(MoreAppListActivity moreapplistactivity)
	{
		activity = moreapplistactivity;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView adapterview, android.view.View view, int i, long l)
	{
		// apps stays null until the list has loaded. Taps before that, or past its end, are
		// ignored.
		if (activity.apps != null && i < activity.apps.size())
		{
			ItemInfo iteminfo = (ItemInfo)activity.apps.get(i);
			Intent intent = new Intent();
			intent.setClass(activity, GetAppService.class);
			// The download URL is the server URL followed by the item's url. The file name
			// is the item name plus ".apk", so "Foo" gives "Foo.apk".
			intent.putExtra("url", (new StringBuilder(String.valueOf(ApiConfig.getServerUrl()))).append(iteminfo.getUrl()).toString());
			intent.putExtra("showname", iteminfo.getName());
			intent.putExtra("download_name", (new StringBuilder(String.valueOf(iteminfo.getName()))).append(".apk").toString());
			activity.startService(intent);
		}
	}
}
