/*
 * Shows offline download progress. The task list comes from the intent's "taskList" map or from
 * saved state and is shown through ProgressListAdapter. Each onResume registers a receiver for the
 * app's broadcast action and sends msg_type 5 to DWenzhangService and DImageService; onPause
 * unregisters it. Message 6 updates the image-progress header, and 3 and 4 replace the task list.
 */
package com.drameria.xiaohua24h;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drameria.xiaohua24h.cache.AdHelper;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.model.ReadingState;
import com.drameria.xiaohua24h.service.DImageService;
import com.drameria.xiaohua24h.service.DWenzhangService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LixianDownloadProgressActivity extends Activity {
	LinearLayout emptyLayout;
	SharedPreferences preferences;
	ListView taskList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lixian_down_progress);
		AdHelper.loadAd(this);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		emptyLayout = (LinearLayout) findViewById(R.id.content);
		taskList = (ListView) findViewById(R.id.artlist);
		// The empty view stays visible until some task list arrives.
		emptyLayout.setVisibility(View.VISIBLE);
		nameView=(TextView) findViewById(R.id.downloading_name);
		totalView=(TextView) findViewById(R.id.downloading_total_count);
		existView=(TextView) findViewById(R.id.downloading_exist_count);
		finishedView=(TextView) findViewById(R.id.downloading_finished_count);
		progressBar=(ProgressBar) findViewById(R.id.downloading_progress);
		backButton = (TextView) findViewById(R.id.page_title);
		backButton.setOnClickListener(new ProgressCloseListener(LixianDownloadProgressActivity.this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the receiver that onResume creates anew each time.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs before onResume, so the restored list is ready when onResume checks tasks. It uses
		// the same key as onSaveInstanceState.
		tasks = (List) savedInstanceState.getSerializable("mtaskList");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger2.appendLog("onResume=========>");
		receiver = new ServiceBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter("com.drameria.baihuireader.msg");
		registerReceiver(receiver, filter);
		// An intent map takes precedence over a restored list. If neither is present, the adapter
		// is left unset and the empty view stays.
		Map mTaskList = (Map) getIntent().getSerializableExtra("taskList");
		if (mTaskList != null) {
			tasks = toTaskList(mTaskList);
			taskAdapter = new ProgressListAdapter(this,
					LixianDownloadProgressActivity.this);
			taskList.setAdapter(taskAdapter);
			emptyLayout.setVisibility(View.GONE);
		} else if (tasks != null) {
			taskAdapter = new ProgressListAdapter(this,
					LixianDownloadProgressActivity.this);
			taskList.setAdapter(taskAdapter);
			emptyLayout.setVisibility(View.GONE);
		}
		Intent intent=new Intent();
		intent.setClass(this, DWenzhangService.class);
		// Every resume sends type 5 to both services.
		intent.putExtra("msg_type", 5);
		startService(intent);
		Intent intent2=new Intent();
		intent2.setClass(this, DImageService.class);
		intent2.putExtra("msg_type", 5);
		startService(intent2);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast holds for the ArrayList that toTaskList builds; a null list is stored as null.
		outState.putSerializable("mtaskList", (Serializable) tasks);
	}

	List<ReadingState> tasks = null;
	ProgressListAdapter taskAdapter = null;
	private ServiceBroadcastReceiver receiver;
	TextView nameView = null;
	TextView totalView = null;
	TextView existView = null;
	TextView finishedView = null;
	ProgressBar progressBar = null;

	/**
	 * Copies the map's values in keySet order, which depends on the map's own type. Each value
	 * must be a ReadingState, or a ClassCastException is thrown; a null map throws on size().
	 */
	static List toTaskList(Map taskMap) {
		List taskList = new ArrayList();
		Logger2.logInfo("taskList=====" + taskMap.size());
		Set keys= taskMap.keySet();
		for (Object key : keys) {
			ReadingState task=(ReadingState) taskMap.get(key);
			Logger2.logInfo("task:" + task.getName() + "," + task.getTopicUuid() + ",getTotal_count=="
					+ task.getTotalCount() + ",getFinished_count==" + task.getFinishedCount()
					+ ",existCount=" + task.getExistingCount());
			taskList.add(task);
		}
		return taskList;
	}

	private TextView backButton;

	public static class ServiceBroadcastReceiver extends BroadcastReceiver
	{
		final LixianDownloadProgressActivity activity;

		public ServiceBroadcastReceiver(LixianDownloadProgressActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// A missing type yields -1 and falls to the default branch.
				int type = intent.getIntExtra("msg_type", -1);
				Logger2.logInfo("ServiceBroadcastReceiver========================>" + type);
				switch (type) {
				case 6:
					ReadingState task=(ReadingState) intent.getExtras().get("pic_task");
					if (task != null) {
						// A positive total count sets the "open_vip2_success" preference to false.
						if(task.getTotalCount()>0){
							activity.preferences.edit().putBoolean("open_vip2_success", false).commit();
						}
						activity.nameView.setText(task.getName());
						activity.totalView.setText("共"+task.getTotalCount()+"张,");
						activity.existView.setText("存在"+task.getExistingCount()+"张,");
						activity.finishedView.setText("已完成"+task.getFinishedCount()+"张");
						// Progress counts finished plus existing images against the total; for
						// example total 10, existing 3 and finished 4 give 7 of 10.
						activity.progressBar.setMax(task.getTotalCount());
						activity.progressBar.setProgress(task.getFinishedCount()+task.getExistingCount());
					}else{
						Logger2.appendLog("task=========>null");
					}
					break;
				case 4:
					// The list is replaced whole. A new adapter is made only if none exists;
					// otherwise the existing one is told the data changed.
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
}
