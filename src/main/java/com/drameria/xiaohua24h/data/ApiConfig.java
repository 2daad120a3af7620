/*
 * Keeps the server root read from preferences and derives the absolute base, image and information
 * addresses from it; the other getters return fixed relative path segments. init must run before
 * any getter that reads serverUrl, otherwise string concatenation turns the missing root into the
 * text "null".
 */
package com.drameria.xiaohua24h.data;

import android.content.Context;
import android.preference.PreferenceManager;

import com.drameria.xiaohua24h.R;

/**
 * Addresses of the content server. The host root is the setting "server_url" (default: the string
 * resource server_url); every other address is derived from it. Request paths are relative to
 * getBaseUrl(), which HttpClientHelper prepends.
 */
public final class ApiConfig {

	/**
	 * Set only by init, so a later change of the server_url preference takes effect only after
	 * init runs again.
	 */
	private static String serverUrl;

	public static void init(Context context) {
		serverUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("server_url",
				context.getString(R.string.server_url));
	}

	// Host root, without a trailing slash: the app list and its downloads live below it.
	public static String getServerUrl() {
		return serverUrl;
	}

	public static String getBaseUrl() {
		// Ends with a slash, so a relative segment such as "user" becomes the root followed by
		// "/api/user".
		return serverUrl + "/api/";
	}

	public static String getImageBaseUrl() {
		// Prefix for image sources in article HTML that are not absolute; DWenzhangService
		// prepends it to them.
		return serverUrl + "/";
	}

	// The page that shows one item; ContentDetailActivity adds op, id, w, h and url_type.
	public static String getContentPath() {
		return "content";
	}

	public static String getSharePath() {
		return "share";
	}

	public static String getInformationUrl() {
		return getBaseUrl() + "information";
	}

	public static String getLoginUrl() {
		return "user";
	}

	public static String getUserApiUrl() {
		return "user";
	}

	public static String getFindPasswordUrl() {
		return "user";
	}

	public static String getUserUrl() {
		return "user";
	}

	public static String getUserScorePath() {
		return "user_score";
	}

	public static String getUserOptionUrl() {
		return "user_option";
	}

	public static String getApiUrl() {
		return "user_option";
	}

	public static String getCommentUrl() {
		return "comment";
	}

	public static String getReportUrl() {
		return "count";
	}

	public static String getCountUrl() {
		return "count";
	}

	public static String getCountOpUrl() {
		return "count";
	}

	public static String getExchangeUrl() {
		return "exchange";
	}
}
