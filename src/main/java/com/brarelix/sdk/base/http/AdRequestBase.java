/*
 * Builds the ad request's query fragment by appending the ad position id and the keyword, each as
 * an "&name=value" pair.
 */
package com.brarelix.sdk.base.http;

import android.content.Context;

public abstract class AdRequestBase {

	private String adPositionId = "";
	private String keyword = "";

	public StringBuffer buildQueryString(Context context) {
		StringBuffer sb = new StringBuffer();
		sb.append("&adpositionid=").append(adPositionId);
		sb.append("&keyword=").append(keyword);
		return sb;
	}
}
