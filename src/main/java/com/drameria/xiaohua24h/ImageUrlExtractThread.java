package com.drameria.xiaohua24h;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.drameria.xiaohua24h.cache.Logger2;
import com.drameria.xiaohua24h.data.ApiConfig;

/**
 * Fetches the page HTML in the background, then scrapes image URLs from it. All UI updates are
 * posted back with runOnUiThread; a failure on the way shows the same as a page without images.
 */
final class ImageUrlExtractThread extends Thread {
	final DetailGalleryActivity galleryActivity;

	ImageUrlExtractThread(DetailGalleryActivity activity) {
		galleryActivity = activity;
	}

	public final void run() {
		Logger2.logInfo("1、获取html源码..............");
		try {
			// A null or blank dataUrl falls back to resolvePageUrl(false) as the page source.
			if (galleryActivity.dataUrl != null && !galleryActivity.dataUrl.trim().equals("")) {
				galleryActivity.pageHtml = DetailGalleryActivity.prepareHtml(galleryActivity, galleryActivity.dataUrl);
			} else {
				galleryActivity.pageHtml = DetailGalleryActivity.prepareHtml(galleryActivity,
						DetailGalleryActivity.resolvePageUrl(galleryActivity, false));
			}
			Logger2.logInfo("2、然后提取网页中的所有图片..............");
			Logger2.logInfo("==============================源码===================>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			Logger2.logInfo("==============================提取图片================>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			try {
				String imgRegEx2 = "(<[img|IMG][^>]*src\\=('|\")?(([^\\s]*)(jpg|gif|png|bmp|jpeg|JPG|GIF|PNG|BMP|JPEG|\"))('|\")?[^>]*/?\\s*>)";
				// The list is replaced before matching, so a page with no matches leaves it empty
				// and routes to the failure runnable.
				galleryActivity.dataList = new ArrayList<String>();
				Matcher m2 = Pattern.compile(imgRegEx2).matcher(galleryActivity.pageHtml);
				while (m2.find()) {
					Logger2.logInfo("找到的图片：" + m2.group(4));
					// Paths not starting with "file:" get the image base URL prepended. Any URL
					// containing fangda.png is dropped.
					String tempStr = m2.group(4).trim();
					if (!tempStr.startsWith("file:")) {
						tempStr = ApiConfig.getImageBaseUrl() + tempStr;
					}
					if (tempStr.indexOf("fangda.png") == -1) {
						galleryActivity.dataList.add(tempStr);
					}
				}
				Logger2.logInfo("3、将其显示处理..............");
				if (galleryActivity.dataList != null && galleryActivity.dataList.size() > 0) {
					galleryActivity.runOnUiThread(new ImageListUpdateRunnable(this));
				} else {
					galleryActivity.runOnUiThread(new LoadFailureRunnable(this));
				}
			} catch (Exception e) {
				e.printStackTrace();
				galleryActivity.runOnUiThread(new LoadFailureRunnable(this));
			}
		} catch (Exception e3) {
			e3.printStackTrace();
			galleryActivity.runOnUiThread(new LoadFailureRunnable(this));
		}
	}
}
