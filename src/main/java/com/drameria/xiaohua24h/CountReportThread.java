/*
 * Sends one count report as an HTTP POST on its own thread. The report carries fixed app name and
 * version fields, the given count operation and the content item's data UUID.
 */
package com.drameria.xiaohua24h;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;

final class CountReportThread extends Thread {
	final ContentDetailActivity contentActivity;
	private final String countOp;

	CountReportThread(ContentDetailActivity content, String op) {
		this.contentActivity = content;
		this.countOp = op;
	}

	public final void run() {
		List<NameValuePair> parmsList = new ArrayList<NameValuePair>();
		parmsList.add(new BasicNameValuePair("app_name", "24小时笑话"));
		parmsList.add(new BasicNameValuePair("app_version", "v1.0.1"));
		parmsList.add(new BasicNameValuePair("count_op", this.countOp));
		// contentItem is read when the thread runs, not when it is constructed.
		parmsList.add(new BasicNameValuePair("data_uuid", this.contentActivity.contentItem.getDataUuid()));
		try {
			HttpClientHelper.getInstance();
			// Network or server failures are only printed; the report is not retried.
			HttpClientHelper.postRequest(ApiConfig.getReportUrl(), parmsList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
