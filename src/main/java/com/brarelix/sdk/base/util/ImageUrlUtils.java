/*
 * Derives a lowercase cache file name from an image URL by joining a prefix to the URL's last path
 * segment. It returns null unless the URL is valid, the result contains a dot and it ends in png,
 * jpg, jpeg, gif or bmp.
 */
package com.brarelix.sdk.base.util;

import com.brarelix.sdk.base.log.LogUtils;

/**
 * 图片文件URL工具类.
 */
public class ImageUrlUtils {
	private static final String logTag =ImageUrlUtils.class.getSimpleName();

	public static final String buildImageFileName(String urlStr, String prefix) {
		LogUtils.logInit();
		String name = null;
		if (CommonUtils.isValidUrl(urlStr)) {
			String[] elements = urlStr.split("/");

			if (elements == null || elements.length == 0) {
				return null;
			}

			// Example: prefix "img_" with a URL ending in "/Logo.PNG" gives "img_logo.png";
			// because the prefix is joined first, the dot test also sees any dot in the prefix.
			name = (prefix + elements[elements.length - 1]).toLowerCase();
			if (name.indexOf('.') == -1)// 如果取出的没有"."，则不是一个正确的地址
				return null;

			// 查看是否有特别的文件类型
			boolean isTypedName = (name.endsWith("png") || name.endsWith("jpg") || name.endsWith("jpeg")
			        || name.endsWith("gif") || name.endsWith("bmp"));

			// 否则就不合法
			if (!isTypedName)
				name = null;
		}

		return name;
	}
}
