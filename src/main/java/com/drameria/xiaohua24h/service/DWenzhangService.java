/*
 * Downloads articles for offline reading on a worker thread. A type 1 start stores the task map
 * and starts a DownloadWorker, which for each topic asks for the article count, walks the pages,
 * inserts new items into ArticleCache, fetches the content of those not yet offline and collects
 * their image sources. Progress is broadcast after each step; at the end the images go to
 * DImageService and the service stops itself. After every network call the worker checks that it
 * is still the current worker, which is how a stop or a newer start ends it.
 */
package com.drameria.xiaohua24h.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drameria.xiaohua24h.cache.ArticleCache;
import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.DetailInfo;
import com.drameria.xiaohua24h.model.ReadingState;

/**
 * 离线下载文章. msg_type 1 starts the topics of taskList (topic uuid -> ReadingState) for the date
 * range, 2 stops the running task, 5 broadcasts the state again. Each ReadingState counts totalCount
 * = articles in the range (-1 until known), existingCount = already offline, finishedCount =
 * downloaded now.
 * The state goes out as com.drameria.baihuireader.msg, msg_type 3 while running and 4 when done; the
 * images of the downloaded pages are then handed to DImageService.
 */
public class DWenzhangService extends Service {
	/**
	 * Articles per page; it also bounds the page loop, e.g. a total of 25 gives pages 1 to 3.
	 */
	static final int PAGE_SIZE = 10;
	static Map taskList = null;
	/**
	 * Set false on each start and true only when a worker runs to the end; volatile because the
	 * worker thread writes it and the main thread reads it.
	 */
	static volatile boolean finished = false;
	// the running task; a stop or a new task replaces it, and the old thread then ends
	static volatile Thread worker = null;

	public static boolean isRunning() {
		// After a stop, worker is null, so this reports false even while the old thread may still
		// be inside a request.
		return worker != null && !finished;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int type = intent == null ? -1 : intent.getIntExtra("msg_type", -1);
		switch (type) {
		case 1:
			// The same map object is handed to the worker and broadcast by sendState, so its
			// ReadingState counters are what listeners see.
			taskList = (Map) intent.getSerializableExtra("taskList");
			finished = false;
			worker = new DownloadWorker(taskList, intent.getIntExtra("screenWidth", 0), intent.getIntExtra("screenHeight", 0),
					intent.getStringExtra("start_date"), intent.getStringExtra("end_date"));
			worker.start();
			break;
		case 2:
			// Only clears the reference; the thread ends at its next worker check, and finished
			// stays false, so a later type 5 still broadcasts type 3.
			worker = null;
			break;
		case 5:
			if (taskList != null) {
				sendState(finished ? 4 : 3);
			}
			break;
		default:
			break;
		}
		return START_NOT_STICKY;
	}

	final void sendState(int type) {
		Intent msg = new Intent("com.drameria.baihuireader.msg");
		msg.putExtra("msg_type", type);
		msg.putExtra("taskList", (Serializable) taskList);
		sendBroadcast(msg);
	}

	private final class DownloadWorker extends Thread {
		private final Map tasks;
		private final int width;
		private final int height;
		private final String startDate;
		private final String endDate;

		DownloadWorker(Map tasks, int width, int height, String startDate, String endDate) {
			this.tasks = tasks;
			this.width = width;
			this.height = height;
			this.startDate = startDate;
			this.endDate = endDate;
		}

		/**
		 * Builds the request form shared by all three calls; page 0 leaves out the paging fields,
		 * as the count request with op 13 does.
		 */
		private List<NameValuePair> form(String op, String topic, int page) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("request_op", op));
			params.add(new BasicNameValuePair("topic_uuid", topic));
			params.add(new BasicNameValuePair("start_date", startDate));
			params.add(new BasicNameValuePair("end_date", endDate));
			if (page > 0) {
				params.add(new BasicNameValuePair("page_num", String.valueOf(page)));
				params.add(new BasicNameValuePair("page_size", String.valueOf(PAGE_SIZE)));
			}
			return params;
		}

		@Override
		public void run() {
			ArticleCache cache = new ArticleCache();
			ArrayList<String> images = new ArrayList<String>();
			// Captures the src value of each img tag, quoted or not, up to a quote, whitespace or
			// '>', e.g. <img src='a/b.jpg'> gives a/b.jpg.
			Pattern img = Pattern.compile("<img[^>]*src=[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
			for (Object key : tasks.keySet()) {
				String topic = (String) key;
				ReadingState state = (ReadingState) tasks.get(topic);
				Map counts = DataFactory.fetchArticleCountByTopic(DWenzhangService.this, "data", form("13", topic, 0));
				// Checked right after the request returns, so a stop during the request discards
				// its result and leaves the counters as they were.
				if (worker != this) {
					return;
				}
				Integer count = counts == null ? null : (Integer) counts.get(topic);
				// A missing map or topic entry counts as 0 articles, and the page loop below then
				// does not run.
				state.setTotalCount(count == null ? 0 : count.intValue());
				sendState(3);
				// Runs while the first index of the page is below the total: a total of 10 gives
				// only page 1, a total of 11 gives pages 1 and 2.
				for (int page = 1; (page - 1) * PAGE_SIZE < state.getTotalCount(); page++) {
					// the articles of the page go into the cache first; those with content are already offline
					List items = DataFactory.fetchArticlesByForm(DWenzhangService.this, "data", form("15", topic, page));
					if (worker != this) {
						return;
					}
					if (items == null) {
						// A failed page ends this topic; the worker goes on with the next topic.
						break;
					}
					Set<String> wanted = new HashSet<String>();
					for (Object o : items) {
						DetailInfo item = (DetailInfo) o;
						// An article counts as offline only if it is cached under its title with
						// non-empty content; otherwise it is inserted and its uuid marked as
						// wanted.
						if (cache.existsByTitle(item.getTitle()) && !cache.hasEmptyContentByTitle(item.getTitle())) {
							state.setExistingCount(state.getExistingCount() + 1);
						} else {
							ArticleCache.insert(item);
							wanted.add(item.getDataUuid());
						}
					}
					if (!wanted.isEmpty()) {
						// Op 14 asks for the contents of the same page; the screen size goes along
						// as w and h.
						List<NameValuePair> params = form("14", topic, page);
						params.add(new BasicNameValuePair("w", String.valueOf(width)));
						params.add(new BasicNameValuePair("h", String.valueOf(height)));
						List pages = DataFactory.fetchDownloadList(DWenzhangService.this, "data", params);
						if (worker != this) {
							return;
						}
						// A null answer is treated as an empty page, so no article of this page is
						// counted as finished.
						for (Object o : pages == null ? new ArrayList() : pages) {
							DetailInfo content = (DetailInfo) o;
							// Only contents asked for are stored, so content returned for articles
							// already offline is ignored.
							if (wanted.contains(content.getDataUuid())) {
								cache.updateContent(content.getDataUuid(), content.getContent(), content.getSource());
								state.setFinishedCount(state.getFinishedCount() + 1);
								Matcher m = img.matcher(content.getContent());
								while (m.find()) {
									String src = m.group(1);
									// Relative sources are made absolute with the image base, e.g.
									// "pic/1.jpg" becomes the server root followed by
									// "/pic/1.jpg".
									images.add(src.startsWith("http://") || src.startsWith("https://") ? src : ApiConfig.getImageBaseUrl() + src);
								}
							}
						}
					}
					sendState(3);
				}
				Logger2.appendLog("DWenzhangService=====>" + state.getName() + " " + state.getFinishedCount());
			}
			// A stopped worker hands no images on and leaves finished false.
			if (worker != this) {
				return;
			}
			if (!images.isEmpty()) {
				Intent pic = new Intent(DWenzhangService.this, DImageService.class);
				pic.putExtra("msg_type", 1);
				pic.putExtra("pic_list", images);
				startService(pic);
			}
			// finished is set before the final broadcast, so a type 5 request arriving afterwards
			// reports type 4.
			finished = true;
			sendState(4);
			stopSelf();
		}
	}
}
