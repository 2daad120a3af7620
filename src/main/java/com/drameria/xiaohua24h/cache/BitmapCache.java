/*
 * Loads bitmaps for image URLs from one of three tiers: a static map of soft references keyed by
 * URL, a file in DataManager.getIconDir(), or a network download. Memory and file hits are
 * returned directly and the listener is not called. A download returns null at once, and
 * BitmapDecodeHandler later decodes the file, caches it and calls the listener. Files are decoded
 * in two passes, bounds first and then pixels, using calculateSampleSize to shrink large images
 * toward maxPixels.
 */
package com.drameria.xiaohua24h.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.drameria.xiaohua24h.callback.OnBitmapLoadListener;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class BitmapCache {
	/**
	 * Raw map from the image URL to a SoftReference of its Bitmap; BitmapDecodeHandler writes to
	 * it with the same URL key.
	 */
	static HashMap bitmapCache = new HashMap();

	public static Bitmap loadBitmap(final String imageUrl,
			final OnBitmapLoadListener bitmapLoadListener, Context context,
			int maxPixels) {
		// 无SD卡，直接返回null
		if (!DataManager.isStorageAvailable()) {
			bitmapLoadListener.onBitmapLoaded(null, imageUrl);
			return null;
		}

		// 本地文件名：file: 地址直接取文件名，其余取MD5
		String imgName = null;
		if (imageUrl.startsWith("file:")) {
			try {
				imgName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (imgName == null) {
			imgName = Md5Util.md5(imageUrl);
		}

		if (imageUrl == null || !imageUrl.contains("/")) {
			// 解析URL失败
			bitmapLoadListener.onBitmapLoaded(null, imageUrl);
			return null;
		}

		// 软引用已经存在图片，直接返回
		Bitmap bitmap = null;
		// If the soft reference has been cleared, the lookup falls through to the file and network
		// tiers, and the stale entry is overwritten once a bitmap is decoded.
		if (bitmapCache.containsKey(imageUrl)) {
			SoftReference softReference = (SoftReference) bitmapCache
					.get(imageUrl);
			bitmap = (Bitmap) softReference.get();
			if (bitmap != null) {
				return bitmap;
			}
		}
		
		// 存在外部存储，但未在软引用缓存中。太大的图片高度虚拟机内存溢出，需要进行压缩
		File file = new File(DataManager.getIconDir() + imgName);
		if (file.exists()) {
			//如果本地存在，直接读取返回
			try {
				String path = DataManager.getIconDir() + imgName;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass fills only outWidth and outHeight and allocates no pixels. A
				// value of -1 there means the file could not be decoded, and null is returned
				// without calling the listener.
				options.inJustDecodeBounds = true;       
	            BitmapFactory.decodeFile(path, options);    
	            if( options.mCancel || options.outWidth == -1  
	                  || options.outHeight == -1 ){  
	                Log.d( "OomDemo", "alert!!!" + options.mCancel + " " + options.outWidth + options.outHeight );  
	                return null;
	            }
	            // The decoder rounds inSampleSize down to a power of two, so a computed 7 decodes
	            // at one quarter per side.
	            options.inSampleSize = calculateSampleSize( options, maxPixels );
	            Log.d( "OomDemo", "inSampleSize: " + options.inSampleSize );  
	            options.inJustDecodeBounds = false;  
	              
	            options.inDither = false;    
	            options.inPreferredConfig = Bitmap.Config.ARGB_8888;    
	              
	            bitmap = BitmapFactory.decodeFile( path, options );  
	            bitmapCache.put(imageUrl, new SoftReference(bitmap));
	            
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is returned synchronously and the listener is not called, even when
			// decoding threw and bitmap is still null.
			return bitmap;
		}

		// 存储不存在，尝试网络获取
		if (NetworkUtil.isNetworkAvailable(context)) {
			// 网络连通则进行网络下载
			String url;
			// Relative paths get ApiConfig.getImageBaseUrl() prepended, while absolute http and
			// https URLs are used as given.
			if (!imageUrl.trim().startsWith("http://") && !imageUrl.trim().startsWith("https://")) {
				url = ApiConfig.getImageBaseUrl() + imageUrl;
			}
			else url = imageUrl;
			// BitmapDecodeHandler uses the default Handler constructor, which binds it to the
			// calling thread's Looper, so loadBitmap must run on a Looper thread such as the main
			// thread.
			BitmapDecodeHandler decodeHandler = new BitmapDecodeHandler(
					maxPixels, bitmapLoadListener);
			DownloadTask downloadTask = new DownloadTask(url, DataManager.getIconDir(), decodeHandler);
			downloadTask.download();

		} else {
			// 网络不连通，返回空
			bitmapLoadListener.onBitmapLoaded(null, imageUrl);
		}
		return null;
	}

	public static void reset() {
	}

	public static void recycleBitmap(String url) {
		// A recycled bitmap can no longer be drawn, so call this only when no view still shows
		// this URL's bitmap.
		if (bitmapCache.containsKey(url)) {
			SoftReference softReference = (SoftReference) bitmapCache.get(url);
			Bitmap bitmap = (Bitmap) softReference.get();
			if (bitmap != null) {
				Log.d("OomDemo", "11111111111" + "recyling " + url);

				bitmap.recycle();
			}
			bitmapCache.remove(url);
		}
		System.gc();
	}

	public static void recycleUnused(List notRecycleUrls) {
		// A null or empty keep-list recycles nothing; otherwise each entry whose URL is not in the
		// list is recycled and removed.
		if (notRecycleUrls != null && notRecycleUrls.size() > 0) {
			Iterator iterator = bitmapCache.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				if (!notRecycleUrls.contains(key)) {
					SoftReference softReference = (SoftReference) bitmapCache
							.get(key);
					Bitmap bitmap = (Bitmap) softReference.get();
					if (bitmap != null) {
						Log.d("OomDemo", "2222222222222" + "recyling "+ key);
						bitmap.recycle();
					}
					// Removing through the iterator avoids a ConcurrentModificationException while
					// the map is being walked.
					iterator.remove();
				}
			}
		}
		System.gc();
	}

	/**
	 * maxPixels is a pixel-count budget (the callers pass the screen area). The factor is
	 * ceil(sqrt(w*h/max)): 1000x800 with 20000 gives ceil(sqrt(40)) = 7. A value of -1 means no
	 * scaling, and 0 yields Integer.MAX_VALUE.
	 */
	static int calculateSampleSize(BitmapFactory.Options options, int maxPixels) {  
        // raw width and height of image  
        double width = (double)options.outWidth;  
        double height = (double)options.outHeight;  

        int inSampleSize;
        if( maxPixels == -1 ){  
        	inSampleSize = 1;  
        }else{  
        	inSampleSize = (int)Math.ceil(Math.sqrt( width * height / maxPixels ));  
        }
        // No upper clamp is applied, and small images come out at 1: a 100x100 image with 20000
        // gives ceil(sqrt(0.5)) = 1.
        if( 128 >= inSampleSize ) {
            if( maxPixels == -1 ){  
            	inSampleSize = 1;  
            }
        }
        
        return inSampleSize;  
    }  

}
