/*
 * Background load for the config screen. It fetches topics from DataFactory into the activity's
 * tasks, unchecks every item and removes the "all" entry, then posts ConfigLoadDone to the UI
 * thread even if the fetch threw.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.BookInfo;

final class ConfigLoadRunnable implements Runnable {

	final LixianDownloadConfigActivity activity;

	ConfigLoadRunnable(LixianDownloadConfigActivity lixianDownloadConfigActivity) {
		this.activity = lixianDownloadConfigActivity;
	}

	@Override
	public final void run() {
		try {
			activity.tasks = DataFactory.fetchTopicsFromXml(activity);
			

			// the "all" entry is not offered for download
			BookInfo all = null;
			for(BookInfo item:activity.tasks){
				item.setFavorite(false);
				// An item counts as the "all" entry when its title is "-1" or its author is "全部";
				// if several match, only the last one is removed.
				if(item.getTitle().equals("-1")||item.getAuthor().equals("全部"))
					all = item;
			}
			if(all!=null)
			{
				if(activity.tasks.contains(all))
				{
					activity.tasks.remove(all);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new ConfigLoadDone(this));
	}
}
