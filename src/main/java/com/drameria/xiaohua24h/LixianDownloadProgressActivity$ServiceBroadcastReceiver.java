package com.drameria.xiaohua24h;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.model.ReadingState;

import java.util.Map;

public class LixianDownloadProgressActivity$ServiceBroadcastReceiver extends BroadcastReceiver
{
	final LixianDownloadProgressActivity activity;

	public LixianDownloadProgressActivity$ServiceBroadcastReceiver(LixianDownloadProgressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			int type = intent.getIntExtra("msg_type", -1);
			Logger2.logInfo("ServiceBroadcastReceiver========================>" + type);
			switch (type) {
			case 6:
				ReadingState task=(ReadingState) intent.getExtras().get("pic_task");
				if (task != null) {
					if(task.getPageSize()>0){
						activity.preferences.edit().putBoolean("open_vip2_success", false).commit();
					}
					activity.nameView.setText(task.getId());
					activity.totalView.setText("共"+task.getPageSize()+"张,");
					activity.existView.setText("存在"+task.getPageIndex()+"张,");
					activity.finishedView.setText("已完成"+task.getTotalCount()+"张");
					activity.progressBar.setMax(task.getPageSize());
					activity.progressBar.setProgress(task.getTotalCount()+task.getPageIndex());
				}else{
					Logger2.appendLog("task=========>null");
				}
				break;
			case 4:
				this.activity.tasks=null;
				Map mTaskList = (Map) intent.getSerializableExtra("taskList");
				this.activity.tasks = LixianDownloadProgressActivity.toTaskList(mTaskList);
				if (activity.taskAdapter == null) {
					activity.taskAdapter = new ProgressListAdapter(activity, activity);
					activity.taskList.setAdapter(activity.taskAdapter);
				} else {
					activity.taskAdapter.notifyDataSetChanged();
				}
				activity.emptyLayout.setVisibility(View.GONE);
			break;
			case 3:
				this.activity.tasks=null;
				Map mTaskList1 = (Map) intent.getSerializableExtra("taskList");
				this.activity.tasks = LixianDownloadProgressActivity.toTaskList(mTaskList1);
				if (activity.taskAdapter == null) {
					activity.taskAdapter = new ProgressListAdapter(activity, activity);
					activity.taskList.setAdapter(activity.taskAdapter);
					activity.emptyLayout.setVisibility(View.GONE);
				} else {
					activity.taskAdapter.notifyDataSetChanged();
				}
				activity.emptyLayout.setVisibility(View.GONE);
			break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
