/*
 * Downloads one block of a DownloadTask's URL into the task's file and reports the overall outcome
 * to the task's handler. DownloadTask starts these threads after setting task.url, and gives each
 * one its own RandomAccessFile already seeked to its start offset. Each thread adds its bytes to
 * the task's shared count, then records 1 or 2 in threadStates and scans every state to choose
 * between message 1, message 2 or no message.
 */
package com.drameria.xiaohua24h.cache;

import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Iterator;

final class DownloadThread extends Thread {

	// 下载开始的位置
	private int startOffset;
	// 需要下载的长度
	private int length;
	// 线程的ID标识
	private int index;
	private RandomAccessFile file;
	// 任务对象
	final DownloadTask task;

	/**
	 * 构造方法
	 * 
	 * @param task
	 * 
	 * @param index
	 * @param startOffset
	 * @param length
	 * @param file
	 */
	public DownloadThread(DownloadTask task, int index, int startOffset, int length, RandomAccessFile file) {
		super();
		this.task = task;
		this.index = index;
		this.startOffset = startOffset;
		this.length = length;
		this.file = file;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		InputStream dataIs = null;
		// 1 成功, 2 失败; put with the check below, so the last thread to end, failed or not, sends
		// the message.
		int result = 2;
		try {
			connection = (HttpURLConnection) task.url.openConnection();
			connection.setRequestMethod("GET");
			// The range is open-ended, so the server may send past this block, and the loop below
			// stops once at least length bytes are counted. For example, a 10000-byte file gives
			// blockSize 3334, so thread 2 asks from byte 3334 and stops after 3334 or more bytes.
			connection.setRequestProperty("Range", "bytes=" + startOffset + "-");// 设置下载数据的范围
			dataIs = connection.getInputStream();
			int hasReadByteSize = 0;
			byte[] buf = new byte[1024 * 4];
			while (hasReadByteSize < length) {
				int byteSize = dataIs.read(buf);
				if (byteSize == -1) {
					break;
				} else {
					file.write(buf, 0, byteSize);
					hasReadByteSize += byteSize;
					// Locking on the task matches the synchronized getDownloadedSize, so readers
					// of the total and these additions share one lock.
					synchronized (task) {
						task.downloadedBytes += byteSize;
					}
				}
			}
			// 将对应的线程设置为完成状态
			result = 1;
		} catch (Exception e) {
			// 下载失败，标记该线程状态
			e.printStackTrace();
		} finally {
			if (dataIs != null) {
				try {
					dataIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		// The states are put and checked under their lock, so no two threads see the same ones.
		synchronized (task.threadStates) {
			task.threadStates.put(index, result);
			// 下载完成
			boolean overFlag = true;
			// States are scanned in the map's key order. The first 0 ends the scan with no
			// message, and the first 2 deletes the file and sends message 2. Message 1 goes out
			// only when every state is 1.
			for (Iterator iterator = task.threadStates.keySet().iterator(); iterator.hasNext();) {
				// 检查下载状态
				Integer componentThread = (Integer) iterator.next();
				int state = (Integer) task.threadStates.get(componentThread);
				if (state == 0) {
					overFlag = false;
					break;
				}
				if (state == 2) {
					overFlag = false;
					if (task.handler != null) {
						// 失败生成的文件需要删除
						File f = new File(task.saveDir + task.fileName);
						if (f.exists()) {
							f.delete();
						}
						Message message = task.handler.obtainMessage(2);
						message.obj = new String[] { task.downloadUrl, task.fileName };
						task.handler.sendMessage(message);
					}
					break;
				}
			}
			if (overFlag && task.handler != null) {
				Message message = task.handler.obtainMessage(1);
				message.obj = new String[] { task.downloadUrl, task.fileName };
				task.handler.sendMessage(message);
			}
		}

	}

}
