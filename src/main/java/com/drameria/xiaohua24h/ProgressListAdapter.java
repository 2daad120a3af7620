/*
 * Shows one row per ReadingState in the progress activity's tasks, reusing rows through a
 * tag-stored ProgressItemHolder. A total count of -1 shows a fetching message and an empty bar.
 * Otherwise the row shows the total, existing and finished counts and fills the bar with existing
 * plus finished out of the total.
 */
package com.drameria.xiaohua24h;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drameria.xiaohua24h.model.ReadingState;

public final class ProgressListAdapter extends BaseAdapter {
	
	final LixianDownloadProgressActivity activity;
	private LayoutInflater inflater = null;
	private ProgressItemHolder holder = null;

	public ProgressListAdapter(LixianDownloadProgressActivity lixianDownloadProgressActivity, Context context) {
		this.activity = lixianDownloadProgressActivity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return activity.tasks.size();
	}

	@Override
	public final Object getItem(int arg0) {
		return activity.tasks.get(arg0);
	}

	@Override
	public final long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public final View getView(int i, View v, ViewGroup arg2) {
		View convertView = v;
		try {
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_progress, null);
				holder = new ProgressItemHolder(activity);
				holder.titleView = (TextView) convertView.findViewById(R.id.config_item_progress_title);
				holder.totalView = (TextView) convertView.findViewById(R.id.config_item_progress_total);
				holder.existView = (TextView) convertView.findViewById(R.id.config_item_progress_exist);
				holder.doneView = (TextView) convertView.findViewById(R.id.config_item_progress_done);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.config_item_progress_bar);
				convertView.setTag(holder);
			} else {
				holder = (ProgressItemHolder) convertView.getTag();
			}
			
			// The name field holds the topic's display name.
			ReadingState item = activity.tasks.get(i);
			holder.titleView.setText(item.getName());
			//正在获取列表
			if (item.getTotalCount() == -1) {
				holder.totalView.setText("正在获取...");
				holder.doneView.setVisibility(View.GONE);
				holder.existView.setVisibility(View.GONE);
				holder.progressBar.setProgress(0);
				return convertView;
			}
			//列表获取完成，正在下载
			else {
				// A reused row may have been in the fetching state, so both count views are made
				// visible again here.
				holder.doneView.setVisibility(View.VISIBLE);
				holder.existView.setVisibility(View.VISIBLE);
				holder.totalView.setText("共" + item.getTotalCount() + "篇,");
				holder.existView.setText("存在" + item.getExistingCount() + "篇,");
				holder.doneView.setText("已完成" + item.getFinishedCount() + "篇");
				// For example, total 40, existing 10 and finished 15 set the max to 40 and the
				// progress to 25, so the bar is 62.5% full.
				holder.progressBar.setMax(item.getTotalCount());
				holder.progressBar.setProgress(item.getExistingCount()+item.getFinishedCount());
			}
		} catch (Exception e) {
			// Any binding error is only printed, and the row is still returned, possibly partly
			// filled.
			e.printStackTrace();
		}
		return convertView;
	}

}
