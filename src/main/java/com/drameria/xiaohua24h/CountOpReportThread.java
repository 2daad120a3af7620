/*
 * Background thread that reports one count operation for the gallery's current item. It posts the
 * app name, a fixed version string, the given countOp and the activity's dataUuid as form
 * parameters to ApiConfig.getCountOpUrl(). Any exception is printed and otherwise dropped, so the
 * caller gets no result or error.
 */
package com.drameria.xiaohua24h;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;

final class CountOpReportThread extends Thread {
	
	final DetailGalleryActivity activity;
	
	CountOpReportThread(DetailGalleryActivity activity, String countOp) {
		this.activity = activity;
		this.countOp = countOp;
	}

	private final String countOp;
	
	@Override
	public final void run() {
		
		List<NameValuePair> qparams = new ArrayList<NameValuePair>();
		qparams.add(new BasicNameValuePair("app_name", "24小时笑话"));
		qparams.add(new BasicNameValuePair("app_version", "v1.0.1"));
		qparams.add(new BasicNameValuePair("count_op", this.countOp));
		// dataUuid is read when the thread runs, not when it is constructed, so a change in
		// between is what gets reported.
		qparams.add(new BasicNameValuePair("data_uuid", activity.dataUuid));
		try {
			HttpClientHelper.getInstance();
			HttpClientHelper.postRequest(ApiConfig.getCountOpUrl(), qparams);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
