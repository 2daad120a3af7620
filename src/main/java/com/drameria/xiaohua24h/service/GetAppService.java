/*
 * Downloads a file named by the start intent into the cache folder and shows its progress in a
 * notification. Each start gets its own notification id and a ProgressHandler on the main thread;
 * the DownloadTask runs on a new thread and reports to that handler. The handler polls the task's
 * sizes every 500 ms to draw the percentage and stops polling when the final message arrives.
 */
package com.drameria.xiaohua24h.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.drameria.xiaohua24h.R;
import com.drameria.xiaohua24h.cache.DownloadTask;
import com.drameria.xiaohua24h.data.DataManager;

/**
 * 下载推荐应用: downloads the extra url into the cache folder as download_name, with a notification
 * (layout download_notification) showing the progress. DownloadTask reports 1 when the file is
 * complete and 2 when it failed.
 */
public class GetAppService extends Service {
	/**
	 * Raised before use, so ids start at 1 and each download of this service instance has its own
	 * notification.
	 */
	private int nextId = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getStringExtra("url") != null) {
			final ProgressHandler handler = new ProgressHandler(++nextId, intent.getStringExtra("showname"));
			// The task is assigned before the thread and the first poll start, because both read
			// handler.task.
			handler.task = new DownloadTask(intent.getStringExtra("url"), DataManager.getCacheDir(),
					intent.getStringExtra("download_name"), handler);
			new Thread() {
				@Override
				public void run() {
					handler.task.download();
				}
			}.start();
			// The first refresh comes half a second after the start; the handler schedules each
			// next one itself.
			handler.sendEmptyMessageDelayed(0, 500);
		}
		return START_NOT_STICKY;
	}

	/**
	 * Message 0 refreshes the progress every half second until DownloadTask sends 1 or 2.
	 */
	private final class ProgressHandler extends Handler {
		private final int id;
		private final RemoteViews views;
		private final Notification notification;
		private final NotificationManager manager;
		DownloadTask task;

		ProgressHandler(int id, String name) {
			this.id = id;
			views = new RemoteViews(getPackageName(), R.layout.download_notification);
			views.setTextViewText(R.id.notification, name);
			notification = new Notification.Builder(GetAppService.this).setSmallIcon(R.drawable.icon)
					.setTicker(name).setContent(views).setOngoing(true).getNotification();
			manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.notify(id, notification);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				int total = task.getTotalSize();
				// The long multiplication avoids int overflow for large files: 30,000,000 of
				// 60,000,000 bytes gives 50; a total of 0 or less shows 0.
				int percent = total > 0 ? (int) (task.getDownloadedSize() * 100L / total) : 0;
				views.setProgressBar(R.id.progress_bar, 100, percent, false);
				views.setTextViewText(R.id.description, percent + "%");
				manager.notify(id, notification);
				sendEmptyMessageDelayed(0, 500);
				return;
			}
			// Any message other than 0 ends polling; 1 is shown as complete and every other value
			// as failed.
			removeMessages(0);
			views.setProgressBar(R.id.progress_bar, 100, msg.what == 1 ? 100 : 0, false);
			views.setTextViewText(R.id.description, msg.what == 1 ? "下载完成" : "下载失败");
			// Clearing the ongoing flag lets the user dismiss the finished notification.
			notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
			manager.notify(id, notification);
		}
	}
}
