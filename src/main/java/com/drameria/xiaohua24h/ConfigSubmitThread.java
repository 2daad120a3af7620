/*
 * Turns the checked topics into download tasks off the UI thread. Each checked BookInfo becomes a
 * ReadingState, with its author as the name and its title as the topic id and map key. With an
 * empty map, the UI thread shows a toast. Otherwise the same map goes to DWenzhangService with
 * msg_type 1, the screen size and the date range, and to LixianDownloadProgressActivity, after
 * which the loading layout is hidden.
 */
package com.drameria.xiaohua24h;

import android.content.Intent;

import com.drameria.xiaohua24h.model.BookInfo;
import com.drameria.xiaohua24h.model.ReadingState;
import com.drameria.xiaohua24h.service.DWenzhangService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class ConfigSubmitThread extends Thread {

	final LixianDownloadConfigActivity activity;
	ConfigSubmitThread(LixianDownloadConfigActivity lixianDownloadConfigActivity) {
		this.activity = lixianDownloadConfigActivity;
	}

	@Override
	public final void run() {
		//提交给服务
		Map<String,ReadingState> taskMaps = new HashMap<String,ReadingState>();
		for(BookInfo item: activity.tasks)
		{
			if(item.isFavorite())
			{
				ReadingState state = new ReadingState();
				state.setName(item.getAuthor());
				state.setTopicUuid(item.getTitle());
				// A total count of -1 marks the list as not yet fetched. ProgressListAdapter shows
				// "正在获取..." for that value.
				state.setTotalCount(-1);
				state.setFinishedCount(0);
				state.setStartDate(activity.startDateView.getText().toString());
				state.setEndDate(activity.endDateView.getText().toString());
				
				// Keyed by title, so two checked items with the same title leave only the later
				// one in the map.
				taskMaps.put(item.getTitle(), state);
			}
		}
		if(taskMaps.size()<=0)
		{
			activity.runOnUiThread(new ConfigNoTaskToast(this));
		}
		else
		{
			Intent service = new Intent();
			service.setClass(activity, DWenzhangService.class);
			service.putExtra("msg_type", 1);
			service.putExtra("taskList", (Serializable)taskMaps);
			service.putExtra("screenWidth", activity.screenWidthDp);
			service.putExtra("screenHeight", activity.screenHeightDp);
			service.putExtra("start_date", activity.startDateView.getText().toString());
			// The service's end_date gets " 23:59:59" appended, so it carries the end of that day,
			// while each state's end date above keeps the bare date text.
			service.putExtra("end_date", activity.endDateView.getText().toString()+" 23:59:59");
			activity.startService(service);
			//启动进度界面
			Intent intent = new Intent();
			intent.setClass(activity, LixianDownloadProgressActivity.class);
			intent.putExtra("taskList", (Serializable)taskMaps);
			activity.startActivity(intent);
			activity.runOnUiThread(new ConfigHideProgress(this));
		}
	}

}
