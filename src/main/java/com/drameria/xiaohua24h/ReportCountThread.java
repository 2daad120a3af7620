/*
 * Reports a count event for the current detail item on its own thread. It posts the app name, a
 * fixed version string, the given count_op and the item's data_uuid to the count URL.
 */
package com.drameria.xiaohua24h;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.drameria.xiaohua24h.cache.HttpClientHelper;
import com.drameria.xiaohua24h.data.ApiConfig;

final class ReportCountThread extends java.lang.Thread
{
	final com.drameria.xiaohua24h.MainDetailActivity activity;
	private final String countOp;

	ReportCountThread(com.drameria.xiaohua24h.MainDetailActivity activity, String op)
	{
		this.activity = activity;
		countOp = op;
	}

	@Override
	public final void run()
	{
		List list = new ArrayList();
		list.add(new BasicNameValuePair("app_name", "24\u5C0F\u65F6\u7B11\u8BDD"));
		list.add(new BasicNameValuePair("app_version", "v1.0.1"));
		list.add(new BasicNameValuePair("count_op", countOp));
		// data_uuid is read when the thread runs, not when it is built, so it reflects currentItem
		// at that moment.
		list.add(new BasicNameValuePair("data_uuid", activity.currentItem.getDataUuid()));
		try
		{
			HttpClientHelper.getInstance();
			HttpClientHelper.postRequest(ApiConfig.getCountUrl(), list);
		}
		catch (Exception exception)
		{
			// Any network or other failure is printed and dropped; nothing is retried or shown.
			exception.printStackTrace();
		}
	}
}
