package com.drameria.xiaohua24h.cache;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理类
 */
public final class DownloadTask {
	// 网络URL地址
	URL url;
	// 网络地址
	String downloadUrl;
	// 下载文件保存路径
	String saveDir = null;
	// 文件名称
	String fileName;
	// 下载写入的文件对象
	private RandomAccessFile outFile = null;
	// 下载的总量
	private int totalSize;
	// 已经下载的字节数
	int downloadedBytes;
	// Handler
	Handler handler;
	// store the thread`s states: 0 运行中, 1 成功, 2 失败; the threads put and check them under its lock
	public Map threadStates = Collections.synchronizedMap(new HashMap());

	/**
	 * 构造方法
	 */
	public DownloadTask(String downloadUrl, String storeDir, Handler hd) {
		this.downloadUrl = downloadUrl;
		this.saveDir = storeDir;
		this.handler = hd;
		try {
			// The file name is the MD5 of the URL, so the same URL always maps to the same file.
			this.fileName = Md5Util.md5(downloadUrl);
		} catch (Exception e) {
			this.fileName = Md5Util.md5(downloadUrl);
			e.printStackTrace();
		}
	}
	
	public DownloadTask(String downloadUrl, String storeDir,String fileName, Handler hd) {
		this.downloadUrl = downloadUrl;
		this.saveDir = storeDir;
		this.fileName = fileName;
		this.handler = hd;
	}

	/**
	 * download method
	 */
	public final void download() {
		File file = null;
		HttpURLConnection conn = null;
		try {
			file = new File(saveDir + fileName);
			url = new URL(downloadUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(5 * 1000);

			// A non-200 response, or a request that fails (e.g. the server is unreachable), sends
			// message 2 with {url, fileName}. A malformed URL sends no message.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

				// 返回连接下载的大小
				totalSize = conn.getContentLength();
				// start multithreads download; with no length (-1, e.g. a chunked reply) one thread
				// reads the whole stream
				int threads = totalSize < 0 ? 1 : 3;
				int blockSize = totalSize < 0 ? Integer.MAX_VALUE : totalSize / 3 + 1;
				for (int i = 0; i < threads; i++) {
					int startPos = blockSize * i;
					// Each thread gets its own RandomAccessFile, so each seek position stays
					// separate. outFile keeps only the last one.
					outFile = new RandomAccessFile(file, "rw");// 选择文件存储的路径
					outFile.seek(startPos);// 文件下载的起始位置
					// Keys are thread indexes 1 to 3. State 0 means running.
					threadStates.put(i + 1, 0);// 将下载线程的状态设置为运行中
					// 在这里开启了三条线程同时下载
					new DownloadThread(this, i + 1, startPos, blockSize, outFile).start();
				}
			} else {
				// 通知下载失败
				Message message = handler.obtainMessage(2);
				message.obj = new String[] { downloadUrl, fileName };
				handler.sendMessage(message);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			Message message = handler.obtainMessage(2);
			message.obj = new String[] { downloadUrl, fileName };
			handler.sendMessage(message);
		}finally{
			// This only closes the length probe. Each thread opens its own connection from url.
			if(conn!=null){
				conn.disconnect();
			}
		}
	}

	/**
	 * 获取下载的文件总量
	 * 
	 * @return
	 */
	public final int getTotalSize() {
		return this.totalSize;
	}

	/**
	 * 获取已下载的文件大小
	 */
	public final synchronized int getDownloadedSize() {
		return this.downloadedBytes;
	}


}
