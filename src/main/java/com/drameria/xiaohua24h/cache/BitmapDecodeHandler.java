/*
 * Receives download results whose obj is a String array holding the image URL and the file name
 * under DataManager.getIconDir(). For code 1 it decodes that file with the same two-pass sampled
 * decode and stores it under the URL in BitmapCache.bitmapCache, so the next loadBitmap call hits
 * memory. Other codes and failures reach the listener as null.
 */
package com.drameria.xiaohua24h.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.drameria.xiaohua24h.callback.OnBitmapLoadListener;
import com.drameria.xiaohua24h.data.DataManager;

import java.lang.ref.SoftReference;

final class BitmapDecodeHandler extends Handler {
	private final int maxPixels;
	private final OnBitmapLoadListener callback;

	BitmapDecodeHandler(int maxPixels, OnBitmapLoadListener callback) {
		this.maxPixels = maxPixels;
		this.callback = callback;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			BitmapCache.reset();
			// path[0] is the image URL, used as the cache key and reported to the listener;
			// path[1] is the file name in the icon directory.
			String[] path = (String[]) message.obj;
			Bitmap bitmap = null;

			switch (message.what) {
			case 1:
				try {
					String myPath = DataManager.getIconDir() + path[1];
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(myPath, options);
					if (options.mCancel || options.outWidth == -1
							|| options.outHeight == -1) {
						Log.d( "OomDemo", "alert!!!"  + options.mCancel + " "  + options.outWidth + options.outHeight);
						break;
					}
					options.inSampleSize = BitmapCache.calculateSampleSize(options, maxPixels);
					Log.d("OomDemo", "inSampleSize: "+ options.inSampleSize);
					options.inJustDecodeBounds = false;
					options.inDither = false;
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					bitmap = BitmapFactory.decodeFile(myPath, options);
					//store to soft reference;
					BitmapCache.bitmapCache.put(path[0], new SoftReference(bitmap));
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:
				break;
			default:
				callback.onBitmapLoaded(null, path[0]);
				return;
			}
			// Codes 1 and 2 reach this call (any other was reported above), so the listener
			// receives null whenever decoding did not produce a bitmap.
			callback.onBitmapLoaded(bitmap, path[0]);
		} catch (Exception e) {
			// The URL is reported as empty because the failure may happen before path is read, for
			// example when obj is not a String array.
			callback.onBitmapLoaded(null, "");
			e.printStackTrace();
		}
	
	}
}
