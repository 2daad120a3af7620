/*
 * Small static helpers: emptiness and http/https URL checks, UTF-8 decoding, a permission check
 * that tolerates a null context, and string joining that skips nulls.
 */
package com.brarelix.sdk.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;

/**
 * 常用的字符串、网址及权限工具.
 */
public final class CommonUtils {

	public static final boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * Only http and https addresses with something after the scheme count as valid.
	 */
	public static final boolean isValidUrl(String url) {
		if (url == null) {
			return false;
		}
		String low = url.trim().toLowerCase();
		return (low.startsWith("http://") && low.length() > 7) || (low.startsWith("https://") && low.length() > 8);
	}

	/**
	 * UTF-8 text of the bytes; null for null bytes.
	 */
	public static final String bytesToString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			return new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Only reached through the checked exception; UTF-8 is a charset every Java platform
			// must support.
			return new String(bytes);
		}
	}

	public static final boolean hasPermission(Context context, String permission) {
		// checkCallingOrSelfPermission grants when either the calling process or this app holds
		// the permission.
		return context != null
				&& context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Joins the parts in order; a null part adds nothing.
	 */
	public static final String concat(String... parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (String part : parts) {
				if (part != null) {
					sb.append(part);
				}
			}
		}
		// Null or empty input gives an empty string, never null.
		return sb.toString();
	}
}
