/*
 * Downloads one image over HTTP GET into a local file and reports the outcome to OnResultListener,
 * keyed by the trimmed image URL. A 200 response is streamed to disk in 1 KB chunks after the
 * parent folders are created. Any other status, or any exception, reports false. The streams and
 * the connection are closed on every path.
 */
package com.drameria.xiaohua24h.cache;

import com.drameria.xiaohua24h.callback.OnResultListener;
import com.drameria.xiaohua24h.model.ReadingState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one image: getImageUrl() holds the source URL and getFilePath() the local file
 * path.
 */
public final class ImageDownloader  implements Runnable{
	public ImageDownloader(ReadingState data,OnResultListener callback){
		this.callback=callback;
		this.item=data;
	}
	private ReadingState item;
	private OnResultListener callback;
    public final void  run(){
		 InputStream is = null;
	     FileOutputStream os = null;
		  HttpURLConnection conn=null;
		  try{
			 URL url = new URL(item.getImageUrl().trim());
			 conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
		    // Only the connect timeout is set; the read timeout is left unset.
		    conn.setConnectTimeout(10 * 1000);
		    int responseCode = conn.getResponseCode();
		    if(responseCode == HttpURLConnection.HTTP_OK){
		      is = conn.getInputStream();
		      File f = new File(item.getFilePath());
		      File dir=f.getParentFile();
	 		  // getParentFile() is null for a bare file name, so getFilePath() is expected to
	 		  // include a folder.
	 		  if(!dir.exists())
	 			  dir.mkdirs();
		      os = new FileOutputStream(f);
		      byte[] buffer = new byte[1024];
		      int len = 0;
		      while ((len = is.read(buffer)) != -1) {
		        os.write(buffer, 0, len);
		      }
		      os.flush();
		      // Success is reported only after every chunk is written and flushed.
		      callback.onResult(true, item.getImageUrl().trim());
		    }else{
		    	// the detailed message is built, but the callback only receives the url
		    	String message = "下载失败，网络连接错误："+conn.getResponseCode()+"[文章："+item.getName()+"][原图片路径："+item.getImageUrl()+"]";
		    	callback.onResult(false, item.getImageUrl().trim());
		    }  
		} catch (Exception e) {
			e.printStackTrace();
			String message = "下载失败，抛出异常:"+e.getMessage()+"[文章："+item.getName()+"][原图片路径："+item.getImageUrl()+"]";
			// Failures at any step, from opening the URL to writing the file, report false with
			// the same URL key.
			callback.onResult(false, item.getImageUrl().trim());
		} finally{
			if (os != null) {
				try {
				  os.close();
				} catch (IOException e) {
				  e.printStackTrace();
				}
			}
			if (is != null) {
				try {
						is.close();
					 } catch (IOException e) {
						e.printStackTrace();
					 }
			}	
			if(conn!=null){
				conn.disconnect();
			}
		}
    }
}
