/*
 * Downloads a list of image URLs in the background and reports progress by broadcast. A type 1
 * start replaces the shared static ReadingState and starts a thread running submitAll, which skips
 * files already present and queues the rest as ImageDownloader tasks on a TaskExecutor. Each
 * download calls back onResult, which frees its executor slot and counts successes. Every change
 * goes out through sendState.
 */
package com.drameria.xiaohua24h.service;

import java.io.File;
import java.util.List;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drameria.xiaohua24h.cache.ImageDownloader;
import com.drameria.xiaohua24h.cache.Md5Util;
import com.drameria.xiaohua24h.cache.TaskExecutor;
import com.drameria.xiaohua24h.callback.OnResultListener;
import com.drameria.xiaohua24h.data.DataManager;
import com.drameria.xiaohua24h.model.ReadingState;

/**
 * 离线下载图片. msg_type 1 downloads the image URLs of pic_list into the icon folder under the MD5 of
 * the URL, the name BitmapCache looks for; 5 broadcasts the state again. The state goes out as
 * com.drameria.baihuireader.msg, msg_type 6, with pic_task: totalCount = images, existingCount =
 * already stored, finishedCount = downloaded now.
 */
public class DImageService extends Service implements OnResultListener {
	/**
	 * Static, so a type 5 request can rebroadcast the last task; each type 1 request replaces it.
	 */
	static ReadingState picTask = null;
	private TaskExecutor executor = new TaskExecutor();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int type = intent == null ? -1 : intent.getIntExtra("msg_type", -1);
		if (type == 1) {
			final List<String> urls = intent.getStringArrayListExtra("pic_list");
			picTask = new ReadingState();
			picTask.setName("离线图片");
			picTask.setTotalCount(urls.size());
			// submitAll sleeps while the executor is full, so it runs on its own thread rather
			// than on the main thread that calls onStartCommand.
			new Thread() {
				@Override
				public void run() {
					submitAll(urls);
				}
			}.start();
		} else if (type == 5 && picTask != null) {
			sendState();
		}
		return START_NOT_STICKY;
	}

	final void submitAll(List<String> urls) {
		sendState();
		for (String url : urls) {
			String path = DataManager.getIconDir() + Md5Util.md5(url);
			// A file already named by the URL's MD5 counts as stored and is not fetched again, so
			// a rerun only downloads what is missing.
			if (new File(path).exists()) {
				picTask.setExistingCount(picTask.getExistingCount() + 1);
				continue;
			}
			ReadingState item = new ReadingState();
			item.setImageUrl(url);
			item.setFilePath(path);
			ImageDownloader downloader = new ImageDownloader(item, this);
			// the executor takes 30 URLs at a time; onResult frees their places
			while (!submit(url, downloader)) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// An interrupt ends the loop early, without the final broadcast.
					return;
				}
			}
		}
		sendState();
	}

	private boolean submit(String url, Runnable downloader) {
		// submit and onResult lock the same executor, so a new submission and the removal of a
		// finished URL never run at the same time.
		synchronized (executor) {
			return executor.submit(url, downloader);
		}
	}

	@Override
	public void onResult(boolean success, String url) {
		synchronized (executor) {
			// Removing the URL from pendingNames is what frees its place for the waiting loop in
			// submitAll; only successes raise finishedCount, so after failures existingCount plus
			// finishedCount stays below totalCount.
			executor.pendingNames.remove(url);
			if (success) {
				picTask.setFinishedCount(picTask.getFinishedCount() + 1);
			}
		}
		sendState();
	}

	final void sendState() {
		Intent msg = new Intent("com.drameria.baihuireader.msg");
		msg.putExtra("msg_type", 6);
		msg.putExtra("pic_task", picTask);
		sendBroadcast(msg);
	}
}
