/*
 * Loads drawables for image URLs using a memory cache of soft references and one background thread
 * per cache miss. loadDrawable returns a cached drawable at once; otherwise it starts
 * ImageLoadThread. That thread reads the icon-directory file or calls downloadDrawable, stores the
 * result in softCache and posts it to ImageLoadHandler, which gives the listener the status cached
 * for dataUuid. downloadDrawable also saves bitmap-backed images as PNG files for later local
 * reads.
 */
package com.drameria.xiaohua24h.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.drameria.xiaohua24h.callback.OnImageLoadListener;
import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
	// Both maps are written by the load threads while the main thread reads them.
	public Map statusCache = Collections.synchronizedMap(new HashMap());
	// 异步加载图片Map
	Map softCache = Collections.synchronizedMap(new HashMap());
	/**
	 * Used by the load threads to check network availability.
	 */
	Context context;
	/**
	 * Supplies the status that each load thread stores in statusCache.
	 */
	ArticleCache helper = new ArticleCache();

	public ImageLoader(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 下载图片并保存到本地
	 */
	public static Drawable downloadDrawable(String imageUrl, String imgName) {
		Drawable drawable = null;
		HttpURLConnection urlConnection = null;
		InputStream in = null;
		FileOutputStream fout = null;

		try {
			// Relative paths are joined to the image base URL; if the result does not parse as a
			// URL, the MalformedURLException catch returns null.
			if (!imageUrl.trim().startsWith("http://") && !imageUrl.trim().startsWith("https://")) {
				imageUrl = ApiConfig.getImageBaseUrl() + imageUrl;
			}
			URL url = new URL(imageUrl);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod("GET");
			// Only the connect phase is limited to 3 seconds; a non-200 status returns null before
			// any body is read.
			urlConnection.setConnectTimeout(3000);
			Logger2.logInfo("网络获取:" + ApiConfig.getImageBaseUrl() + "              " + imageUrl);
			int responseCode = urlConnection.getResponseCode();
			// 图片加载失败
			if (responseCode != HttpURLConnection.HTTP_OK) {
				Logger2.logInfo(ApiConfig.getImageBaseUrl() + "              " + imageUrl + "，无法获取");
				return drawable;
			}

			in = (InputStream) url.getContent();
			// 先获得内存图片
			drawable = Drawable.createFromStream(in, "src");
			Bitmap bitmap = null;
			// A BitmapDrawable gives its own bitmap, and a NinePatchDrawable is drawn onto a new
			// bitmap at its intrinsic size, in ARGB_8888 unless it is opaque, then RGB_565. Any
			// other drawable is returned unsaved.
			if (drawable instanceof BitmapDrawable) {
				bitmap = ((BitmapDrawable) drawable).getBitmap();
			} else if (drawable instanceof NinePatchDrawable) {
				bitmap = Bitmap
						.createBitmap(
								drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight(),
								drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
										: Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
						drawable.getIntrinsicHeight());
				drawable.draw(canvas);
			}
			if (bitmap == null) {
				return drawable;
			}

			// 保存本地
			File file = new File(DataManager.getIconDir()+ imgName.substring(0, imgName.lastIndexOf(".")));
			if (!file.exists()) {
				file.createNewFile();
			}
			fout = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// 关闭输入输出流
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		// A failure while saving is only printed, so the decoded drawable can still be returned.
		return drawable;
	}

	/** 载入图片，如果内存中无缓存，则进行异步加载 */
	public final Drawable loadDrawable(String dataUuid, final String imageUrl,
			final OnImageLoadListener imageLoadListener) {
		// A hit is returned synchronously and the listener is not called; a cleared reference
		// falls through to a new load.
		if (softCache.containsKey(imageUrl)) {
			SoftReference softReference = (SoftReference) softCache
					.get(imageUrl);
			Drawable cacheDrawable = (Drawable) softReference.get();

			if (cacheDrawable != null) {
				return cacheDrawable;
			}
		}

		// 设置回调handler
		final ImageLoadHandler mImageLoadHandler = new ImageLoadHandler(this,
				dataUuid, imageLoadListener, imageUrl);
		// The handler built above binds to the calling thread's Looper, so loadDrawable must run
		// on a Looper thread such as the main thread, which is where the result is delivered.
		ImageLoadThread mImageLoadThread = new ImageLoadThread(this, dataUuid,
				imageUrl, mImageLoadHandler);
		mImageLoadThread.start();

		return null;

	}
}
