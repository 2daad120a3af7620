/*
 * Posts a points exchange request on a background thread. The activity title, logged-in user name,
 * password, points and phone number go as form fields to the exchange URL. A non-null result
 * reloads user info and queues DetailLoadUiTask on the UI thread; a null one queues
 * NetworkErrorToast instead. The result field is kept so those UI tasks can read it.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.LinkInfo;
import com.drameria.xiaohua24h.model.UserSession;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ExchangeRunnable implements java.lang.Runnable
{
	private String tag;
	LinkInfo result;
	private final String password;
	private final String points;
	private final String phoneNumber;
	final com.drameria.xiaohua24h.ExchangeClickListener clickListener;

	ExchangeRunnable(com.drameria.xiaohua24h.ExchangeClickListener listener, String password, String points, String phoneNumber)
	{
		this.clickListener = listener;
		this.password = password;
		this.points = points;
		this.phoneNumber = phoneNumber;
		tag = "WH";
	}

	@Override
	public final void run()
	{
		ArrayList list = new ArrayList();
		// The "activity_uuid" field is filled from the activity info's title.
		list.add(new BasicNameValuePair("activity_uuid", clickListener.activity.activityInfo.getTitle()));
		list.add(new BasicNameValuePair("user_name", UserSession.getUserName()));
		list.add(new BasicNameValuePair("password", password));
		list.add(new BasicNameValuePair("duihuan_jifen", points));
		list.add(new BasicNameValuePair("haoma", phoneNumber));
		result = DataFactory.postForResult(ApiConfig.getExchangeUrl(), list);
		if (result != null)
		{
			// User info is reloaded here, on the background thread, before the UI task is queued.
			UserSession.loadUserInfo(clickListener.activity);
			clickListener.activity.runOnUiThread(new DetailLoadUiTask(this));
		} else
		{
			clickListener.activity.runOnUiThread(new NetworkErrorToast(this));
		}
	}
}
