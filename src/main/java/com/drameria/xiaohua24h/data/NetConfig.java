/*
 * Keeps the list request paths and their fetch policy in one place; all three fetch flags return
 * true, so each of those lists is requested again every time rather than only when its cache file
 * is missing.
 */
package com.drameria.xiaohua24h.data;

/**
 * Request paths of the lists, relative to ApiConfig.getBaseUrl(), and whether each cached list is
 * fetched again on every request (true) or only while its cache file is missing (false).
 */
final class NetConfig {

	static String getTopicUrl() {
		return "topic";
	}

	static String getArticleUrl() {
		return "data";
	}

	static String getActivityUrl() {
		return "activity";
	}

	static boolean isTopicFetchForced() {
		return true;
	}

	static boolean isRecommendFetchForced() {
		return true;
	}

	static boolean isActivityFetchForced() {
		return true;
	}
}
