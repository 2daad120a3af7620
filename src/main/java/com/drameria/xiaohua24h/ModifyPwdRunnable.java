/*
 * Sends a password change on a background thread: it posts the user name and the old and new
 * passwords, with request_op "6", to the user URL. It then queues a success or failure runnable on
 * the UI thread. The result field is written before either runnable is queued, so
 * ModifyPwdSuccessRunnable can read its message.
 */
package com.drameria.xiaohua24h;

import com.drameria.xiaohua24h.data.ApiConfig;
import com.drameria.xiaohua24h.data.DataFactory;
import com.drameria.xiaohua24h.model.LinkInfo;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

final class ModifyPwdRunnable implements java.lang.Runnable
{
	LinkInfo result;
	final com.drameria.xiaohua24h.ModifyPwdClickListener clickListener;
	private final String userName;
	private final String password;
	private final String newPassword;
	private String tag;

	ModifyPwdRunnable(com.drameria.xiaohua24h.ModifyPwdClickListener listener, String userName, String password, String newPassword)
	{
		this.clickListener = listener;
		this.userName = userName;
		this.password = password;
		this.newPassword = newPassword;
		result = null;
		tag = "WH";
	}

	@Override
	public final void run()
	{
		ArrayList list = new ArrayList();
		list.add(new BasicNameValuePair("user_name", userName));
		list.add(new BasicNameValuePair("password", password));
		list.add(new BasicNameValuePair("newpassword", newPassword));
		list.add(new BasicNameValuePair("request_op", "6"));
		result = DataFactory.postForResult(ApiConfig.getUserUrl(), list);
		// Only a null result counts as failure. Any non-null result takes the success path, which
		// shows the server's message whatever it says.
		if (result != null)
			clickListener.activity.runOnUiThread(new ModifyPwdSuccessRunnable(this));
		else
			clickListener.activity.runOnUiThread(new ModifyPwdFailRunnable(this));
	}
}
